// Stand-in for Accompanist Pager: its PagerState is Compose foundation's (which the indicators read); the pager shows the current page.
package com.google.accompanist.pager

import android.widget.FrameLayout
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.composeContext
import androidx.compose.ui.node.emitGroup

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
    emitGroup(FrameLayout(composeContext), modifier) {
        if (count > 0) object : PagerScope {
            override val currentPage = page
        }.content(page)
    }
}
