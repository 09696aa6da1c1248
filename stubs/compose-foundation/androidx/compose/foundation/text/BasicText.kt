// Stand-in for Jetpack Compose foundation text: BasicText shows its text in a TextView styled from the TextStyle.
package androidx.compose.foundation.text

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.composeContext
import androidx.compose.ui.node.emitView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

/** Applies [style] to this TextView. */
fun TextView.applyTextStyle(style: TextStyle) {
    if (style.color != Color.Unspecified) setTextColor(style.color.toArgb())
    if (style.fontSize.isSpecified) setTextSize(TypedValue.COMPLEX_UNIT_SP, style.fontSize.value)
    val font = style.fontFamily?.fonts?.let { fonts ->
        val weight = style.fontWeight ?: FontWeight.Normal
        (fonts.firstOrNull { it.weight == weight } ?: fonts.firstOrNull())
            ?.let { runCatching { resources.getFont(it.resId) }.getOrNull() }
    }
    // Weights become just bold (SemiBold and up) or normal, where Compose renders each weight.
    val bold = (style.fontWeight ?: FontWeight.Normal) >= FontWeight.SemiBold
    val italic = style.fontStyle == FontStyle.Italic
    val typefaceStyle = (if (bold) Typeface.BOLD else 0) or (if (italic) Typeface.ITALIC else 0)
    if (font != null || typefaceStyle != 0) setTypeface(font ?: typeface, typefaceStyle)
    style.textAlign?.let { gravity = it.gravity }
    style.textDecoration?.let { d ->
        var flags = paintFlags and (Paint.UNDERLINE_TEXT_FLAG or Paint.STRIKE_THRU_TEXT_FLAG).inv()
        if (TextDecoration.Underline in d) flags = flags or Paint.UNDERLINE_TEXT_FLAG
        if (TextDecoration.LineThrough in d) flags = flags or Paint.STRIKE_THRU_TEXT_FLAG
        paintFlags = flags
    }
}

@Composable
fun BasicText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
) {
    val view = TextView(composeContext)
    view.text = text
    view.applyTextStyle(style)
    if (maxLines != Int.MAX_VALUE) view.maxLines = maxLines
    if (minLines > 1) view.minLines = minLines
    if (!softWrap) view.setHorizontallyScrolling(true)
    if (overflow == TextOverflow.Ellipsis) view.ellipsize = TextUtils.TruncateAt.END
    emitView(view, modifier)
}
