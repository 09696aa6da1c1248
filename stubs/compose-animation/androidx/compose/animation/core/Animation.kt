// Stand-in for Jetpack Compose animation core: animations finish at once, so an animated value is its target.
package androidx.compose.animation.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp

fun interface Easing {
    fun transform(fraction: Float): Float
}

val LinearEasing: Easing = Easing { it }
/**
 * These easings are the identity here, where Compose's FastOutSlowInEasing and
 * LinearOutSlowInEasing are curves.
 */
val FastOutSlowInEasing: Easing = Easing { it }
val LinearOutSlowInEasing: Easing = Easing { it }

interface AnimationSpec<T>

class TweenSpec<T>(val durationMillis: Int = 300, val delay: Int = 0, val easing: Easing = FastOutSlowInEasing) : AnimationSpec<T>

fun <T> tween(durationMillis: Int = 300, delayMillis: Int = 0, easing: Easing = FastOutSlowInEasing): TweenSpec<T> =
    TweenSpec(durationMillis, delayMillis, easing)

@Composable
private fun <T> animateAsState(targetValue: T, finishedListener: ((T) -> Unit)?): State<T> {
    val last = remember { arrayOf<Any?>(targetValue) }
    if (last[0] != targetValue) {
        last[0] = targetValue
        finishedListener?.invoke(targetValue)
    }
    return object : State<T> {
        /**
         * The value is the target at once and the spec is ignored, where Compose animates toward
         * the target.
         */
        override val value = targetValue
    }
}

@Composable
fun animateFloatAsState(
    targetValue: Float,
    animationSpec: AnimationSpec<Float> = tween(),
    visibilityThreshold: Float = 0.01f,
    label: String = "FloatAnimation",
    finishedListener: ((Float) -> Unit)? = null,
): State<Float> = animateAsState(targetValue, finishedListener)

@Composable
fun animateDpAsState(
    targetValue: Dp,
    animationSpec: AnimationSpec<Dp> = tween(),
    label: String = "DpAnimation",
    finishedListener: ((Dp) -> Unit)? = null,
): State<Dp> = animateAsState(targetValue, finishedListener)
