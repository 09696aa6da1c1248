// Stand-in for Jetpack Compose UI draw modifiers: alpha and rotation act on the view; clip and shadow are accepted.
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ViewModifier
import androidx.compose.ui.unit.Dp

fun Modifier.alpha(alpha: Float): Modifier = then(ViewModifier { it.alpha = alpha })

fun Modifier.rotate(degrees: Float): Modifier = then(ViewModifier { it.rotation = degrees })

fun Modifier.clip(shape: Shape): Modifier = this

fun Modifier.shadow(elevation: Dp, shape: Shape = RectangleShape, clip: Boolean = elevation > Dp(0f)): Modifier =
    then(ViewModifier { it.elevation = elevation.value * it.resources.displayMetrics.density })
