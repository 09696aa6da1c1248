// Stand-in for Jetpack Compose animation: AnimatedVisibility shows its content at once while visible.
package androidx.compose.animation

import android.widget.FrameLayout
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.composeContext
import androidx.compose.ui.node.emitGroup

class EnterTransition internal constructor()

class ExitTransition internal constructor()

fun fadeIn(animationSpec: AnimationSpec<Float> = tween(), initialAlpha: Float = 0f): EnterTransition = EnterTransition()

fun fadeOut(animationSpec: AnimationSpec<Float> = tween(), targetAlpha: Float = 0f): ExitTransition = ExitTransition()

interface AnimatedVisibilityScope

private object VisibleScope : AnimatedVisibilityScope

@Composable
fun AnimatedVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn(),
    exit: ExitTransition = fadeOut(),
    label: String = "AnimatedVisibility",
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // Enter and exit are ignored, so content shows or vanishes at once, unlike Compose, which
    // animates both.
    if (visible) emitGroup(FrameLayout(composeContext), modifier) { VisibleScope.content() }
}
