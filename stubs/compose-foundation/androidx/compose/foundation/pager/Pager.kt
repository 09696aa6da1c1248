// Stand-in for Jetpack Compose foundation pager: the pager state's current page.
package androidx.compose.foundation.pager

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@ExperimentalFoundationApi
class PagerState(currentPage: Int = 0, val pageCount: () -> Int = { 0 }) {
    private val page = mutableStateOf(currentPage)
    val currentPage: Int get() = page.value

    // Only records the page, which is not kept within pageCount as Compose keeps it; the offset
    // fraction is ignored.
    suspend fun scrollToPage(page: Int, pageOffsetFraction: Float = 0f) {
        this.page.value = page
    }

    suspend fun animateScrollToPage(page: Int, pageOffsetFraction: Float = 0f) = scrollToPage(page)
}

@ExperimentalFoundationApi
@Composable
fun rememberPagerState(initialPage: Int = 0, initialPageOffsetFraction: Float = 0f, pageCount: () -> Int = { 0 }): PagerState =
    remember { PagerState(initialPage, pageCount) }
