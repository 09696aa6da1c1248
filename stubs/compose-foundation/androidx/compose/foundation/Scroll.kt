// Stand-in for Jetpack Compose foundation scrolling: the scroll state is kept; scroll modifiers are accepted.
package androidx.compose.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.gestures.FlingBehavior

class ScrollState(initial: Int) {
    private val state = mutableStateOf(initial)
    val value: Int get() = state.value
    var maxValue: Int = Int.MAX_VALUE
        internal set
    val isScrollInProgress: Boolean get() = false

    suspend fun scrollTo(value: Int): Float {
        val old = state.value
        state.value = value.coerceIn(0, maxValue)
        return (state.value - old).toFloat()
    }

    /**
     * Jumps at once, with no animation.
     */
    suspend fun animateScrollTo(value: Int) {
        scrollTo(value)
    }
}

@Composable
fun rememberScrollState(initial: Int = 0): ScrollState = remember { ScrollState(initial) }

/**
 * Both scroll modifiers are ignored here, so the content does not scroll, unlike Compose.
 */
fun Modifier.verticalScroll(
    state: ScrollState,
    enabled: Boolean = true,
    flingBehavior: FlingBehavior? = null,
    reverseScrolling: Boolean = false,
): Modifier = this

fun Modifier.horizontalScroll(
    state: ScrollState,
    enabled: Boolean = true,
    flingBehavior: FlingBehavior? = null,
    reverseScrolling: Boolean = false,
): Modifier = this
