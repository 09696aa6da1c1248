// Stand-in for Jetpack Compose Material 3: Text, typography, LinearProgressIndicator and the sheet state.
package androidx.compose.material3

import android.widget.ProgressBar
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.composeContext
import androidx.compose.ui.node.emitView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

val LocalTextStyle = compositionLocalOf { TextStyle.Default }

class Typography(
    val titleLarge: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 22.sp),
    val titleMedium: TextStyle = TextStyle(fontWeight = FontWeight.Medium, fontSize = 16.sp),
    val titleSmall: TextStyle = TextStyle(fontWeight = FontWeight.Medium, fontSize = 14.sp),
    val bodyLarge: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 16.sp),
    val bodyMedium: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 14.sp),
    val bodySmall: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 12.sp),
    val labelLarge: TextStyle = TextStyle(fontWeight = FontWeight.Medium, fontSize = 14.sp),
    val labelMedium: TextStyle = TextStyle(fontWeight = FontWeight.Medium, fontSize = 12.sp),
    val labelSmall: TextStyle = TextStyle(fontWeight = FontWeight.Medium, fontSize = 11.sp),
)

object MaterialTheme {
    private val defaultTypography = Typography()
    val typography: Typography @Composable get() = defaultTypography
}

@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle = LocalTextStyle.current,
) {
    val merged = style.merge(TextStyle(color = color, fontSize = fontSize, fontWeight = fontWeight, textAlign = textAlign))
    BasicText(text, modifier, merged, overflow, softWrap, maxLines, minLines)
}

@Composable
fun LinearProgressIndicator(progress: Float, modifier: Modifier = Modifier, color: Color = Color.Unspecified, trackColor: Color = Color.Unspecified) {
    val bar = ProgressBar(composeContext, null, android.R.attr.progressBarStyleHorizontal).apply {
        max = 1000
        this.progress = (progress * 1000).toInt()
    }
    emitView(bar, modifier)
}

enum class SheetValue { Hidden, Expanded, PartiallyExpanded }

class SheetState(val skipPartiallyExpanded: Boolean = false, initialValue: SheetValue = SheetValue.Hidden) {
    private val state = mutableStateOf(initialValue)
    val currentValue: SheetValue get() = state.value
    val isVisible: Boolean get() = state.value != SheetValue.Hidden

    /**
     * This jumps straight to Expanded with no animation and ignores skipPartiallyExpanded. The
     * library animates and stops at PartiallyExpanded when that state is allowed.
     */
    suspend fun show() {
        state.value = SheetValue.Expanded
    }

    suspend fun hide() {
        state.value = SheetValue.Hidden
    }
}
