// Stand-in for Accompanist Pager: its PagerState is Compose foundation's (which the indicators read); the pager shows the
// current page, and a finger swiped across a quarter of it turns to the next or previous one.
package com.google.accompanist.pager

import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.composeContext
import androidx.compose.ui.node.emitGroup
import kotlinx.coroutines.runBlocking
import kotlin.math.abs

@RequiresOptIn
annotation class ExperimentalPagerApi

@OptIn(ExperimentalFoundationApi::class)
typealias PagerState = androidx.compose.foundation.pager.PagerState

interface PagerScope {
    val currentPage: Int
}

@OptIn(ExperimentalFoundationApi::class)
@ExperimentalPagerApi
@Composable
fun rememberPagerState(initialPage: Int = 0): PagerState = remember { PagerState(initialPage) }

@OptIn(ExperimentalFoundationApi::class)
@ExperimentalPagerApi
@Composable
fun HorizontalPager(
    count: Int,
    modifier: Modifier = Modifier,
    state: PagerState = rememberPagerState(),
    content: @Composable PagerScope.(page: Int) -> Unit,
) {
    val page = state.currentPage.coerceIn(0, maxOf(count - 1, 0))
    val frame = object : FrameLayout(composeContext) {
        var downX = 0f

        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) downX = event.x
            val dx = event.x - downX
            if (event.actionMasked == MotionEvent.ACTION_UP && abs(dx) > width / 4) {
                // The page changes at once through scrollToPage, with no scrolling animation or
                // fling. Accompanist's pager instead lays its pages out side by side and scrolls
                // between them.
                runBlocking { state.scrollToPage((state.currentPage + if (dx < 0) 1 else -1).coerceIn(0, maxOf(count - 1, 0))) }
            }
            return super.dispatchTouchEvent(event) || true
        }
    }
    emitGroup(frame, modifier) {
        if (count > 0) object : PagerScope {
            override val currentPage = page
        }.content(page)
    }
}
