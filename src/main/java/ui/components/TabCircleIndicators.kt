/*
 * Draws one small dot per page in a centered row. The dot of the current page gets the corporate
 * color and the rest are gray. Tapping a dot scrolls the pager to that page. The pager state is
 * read during composition, so a page change recomposes the row.
 */
package ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TabCircleIndicators(
    pageCount: Int,
    pagerState: PagerState,
    modifier: Modifier = Modifier
) {
    // Click handlers run outside composition, so the suspending scroll is launched in a scope tied
    // to this composable.
    val coroutineScope = rememberCoroutineScope()

    LazyRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        // Items are indexed from 0 like pager pages; with pageCount 3 the dots are 0, 1 and 2.
        items(pageCount) { iteration ->
            val isSelected = iteration == pagerState.currentPage
            val color: Color = if (isSelected) colorResource(id = R.color.corporate_color) else colorResource(
                R.color.gray
            )
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(color)
                    .clickable {
                        coroutineScope.launch {
                            // An offset fraction of 0 lands exactly on the page, not part way.
                            pagerState.animateScrollToPage(
                                page = iteration,
                                pageOffsetFraction = 0f
                            )
                        }
                    }
            )

            // This adds spacing between circles
            if (iteration != pageCount - 1) {
                // The padded Spacer is about 8dp wide, 4dp on each side. It is skipped after the
                // last dot, so 3 dots give 2 gaps.
                Spacer(modifier = Modifier.padding(horizontal = 4.dp))
            }
        }
    }
}
