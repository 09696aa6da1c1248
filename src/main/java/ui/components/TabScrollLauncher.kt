/*
 * Acts as a click handler that launches a coroutine in the given scope to animate the pager to
 * tabIndex with zero page offset.
 */
package ui.components

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.google.accompanist.pager.PagerState

internal class TabScrollLauncher(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val tabIndex: Int
): () -> Unit {
    override fun invoke() {
        scope.launch {
            pagerState.animateScrollToPage(tabIndex, 0f)
        }
    }
}
