// Stand-in for Jetpack Compose Material: Icon as a tinted ImageView.
package androidx.compose.material

import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.composeContext
import androidx.compose.ui.node.emitView

private fun iconView(contentDescription: String?, tint: Color) = ImageView(composeContext).apply {
    this.contentDescription = contentDescription
    if (tint != Color.Unspecified) setColorFilter(tint.toArgb(), PorterDuff.Mode.SRC_IN)
}

@Composable
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    val view = iconView(contentDescription, tint)
    painter.applyTo(view)
    emitView(view, modifier)
}

@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    emitView(iconView(contentDescription ?: imageVector.name, tint).apply { if (imageVector.id != 0) setImageResource(imageVector.id) }, modifier)
}
