/*
 * Makes a press or tap on the scrollbar show it and move the thumb offset to the scrollbar height
 * in px. pointerInput restarts this handler when scope, visibleState or the scrollbarHeight state
 * object changes.
 */
package calvadex

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

fun Modifier.ScrollbarInitEffect(
    scope: CoroutineScope,
    visibleState: MutableState<Boolean>,
    scrollbarHeight: State<Dp>,
    thumbOffset: MutableState<Float>
) = pointerInput(
    scope,
    visibleState,
    scrollbarHeight
) {
    // Both callbacks do the same thing, and onPress runs first on every touch.
    detectTapGestures(
        onPress = {
            visibleState.value = true
            thumbOffset.value = scrollbarHeight.value.toPx()
        },
        onTap = {
            visibleState.value = true
            thumbOffset.value = scrollbarHeight.value.toPx()
        }
    )
}
