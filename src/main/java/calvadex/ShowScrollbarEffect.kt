package calvadex

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Only sets the flag; nothing shown here ever sets it back to false.
 */
fun showScrollbar(
    coroutineScope: CoroutineScope,
    isVisibleState: MutableState<Boolean>
) {
    coroutineScope.launch {
        isVisibleState.value = true
    }
}

/** How long the scrollbar stays visible after the last scroll or drag that showed it. */
private const val SCROLLBAR_VISIBLE_MILLIS = 1500L

/**
 * Shows the scrollbar, then hides it again once it has stayed visible for
 * [SCROLLBAR_VISIBLE_MILLIS]; run in a coroutine, one per scroll or drag event.
 */
internal suspend fun ShowScrollbarEffect(visibleState: MutableState<Boolean>) {
    visibleState.value = true
    delay(SCROLLBAR_VISIBLE_MILLIS)
    visibleState.value = false
}
