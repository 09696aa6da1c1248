package ui.components

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handler that scrolls the pager to one tab, so each tab needs its own instance holding its
 * index.
 */
internal class TabScrollLauncher(
    private val scope: CoroutineScope,
    private val pagerState: q7.h_2,
    private val tabIndex: Int
): () -> Unit {
    override fun invoke() {
        // Launched in a coroutine because the pager call is made from inside scope.launch.
        scope.launch {
            pagerState.d(tabIndex, 0f)
        }
    }
}
