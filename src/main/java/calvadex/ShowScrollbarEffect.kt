package calvadex

import androidx.compose.runtime.MutableState
import java.util.WeakHashMap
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

/** Counts the calls that showed each scrollbar, so that only the latest call hides it. */
private val scrollbarShowCounts = WeakHashMap<MutableState<Boolean>, Int>()

/**
 * Shows the scrollbar, then hides it again once no later call has shown it for
 * [SCROLLBAR_VISIBLE_MILLIS]; run in a coroutine, one per scroll or drag event.
 */
internal suspend fun ShowScrollbarEffect(visibleState: MutableState<Boolean>) {
    val token = synchronized(scrollbarShowCounts) {
        ((scrollbarShowCounts[visibleState] ?: 0) + 1).also { scrollbarShowCounts[visibleState] = it }
    }
    visibleState.value = true
    delay(SCROLLBAR_VISIBLE_MILLIS)
    if (synchronized(scrollbarShowCounts) { scrollbarShowCounts[visibleState] } == token) {
        visibleState.value = false
    }
}
