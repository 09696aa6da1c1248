package calvadex

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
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
