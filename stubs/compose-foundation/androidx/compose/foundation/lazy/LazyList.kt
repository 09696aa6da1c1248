// Stand-in for Jetpack Compose foundation lazy lists: every item is composed into a LinearLayout.
package androidx.compose.foundation.lazy

import android.widget.LinearLayout
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.composeContext
import androidx.compose.ui.node.emitGroup

interface LazyItemScope

/** Items given to this scope are composed at once, in order, into the list's layout. */
interface LazyListScope {
    fun item(key: Any? = null, contentType: Any? = null, content: @Composable LazyItemScope.() -> Unit)
    fun items(
        count: Int,
        key: ((index: Int) -> Any)? = null,
        contentType: (index: Int) -> Any? = { null },
        itemContent: @Composable LazyItemScope.(index: Int) -> Unit,
    )
}

private class ComposingListScope : LazyListScope, LazyItemScope {
    var count = 0

    /**
     * Keys are ignored, so duplicate keys pass here, where Compose throws.
     */
    override fun item(key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit) {
        count++
        content()
    }

    override fun items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: @Composable LazyItemScope.(Int) -> Unit) {
        for (i in 0 until count) {
            this.count++
            itemContent(i)
        }
    }
}

inline fun <T> LazyListScope.items(
    items: List<T>,
    noinline key: ((item: T) -> Any)? = null,
    noinline contentType: (item: T) -> Any? = { null },
    crossinline itemContent: @Composable LazyItemScope.(item: T) -> Unit,
) = items(items.size) { itemContent(items[it]) }

inline fun <T> LazyListScope.items(
    items: Array<T>,
    noinline key: ((item: T) -> Any)? = null,
    noinline contentType: (item: T) -> Any? = { null },
    crossinline itemContent: @Composable LazyItemScope.(item: T) -> Unit,
) = items(items.size) { itemContent(items[it]) }

class LazyListItemInfo(val index: Int, val key: Any, val offset: Int, val size: Int)

class LazyListLayoutInfo(val visibleItemsInfo: List<LazyListItemInfo>, val totalItemsCount: Int)

class LazyListState(firstVisibleItemIndex: Int = 0, firstVisibleItemScrollOffset: Int = 0) {
    private val index = mutableStateOf(firstVisibleItemIndex)
    private val offset = mutableStateOf(firstVisibleItemScrollOffset)
    internal var itemCount = 0

    val firstVisibleItemIndex: Int get() = index.value
    val firstVisibleItemScrollOffset: Int get() = offset.value
    val isScrollInProgress: Boolean get() = false
    val layoutInfo: LazyListLayoutInfo
        get() = LazyListLayoutInfo(List(itemCount) { LazyListItemInfo(it, it, 0, 0) }, itemCount)

    suspend fun scrollToItem(index: Int, scrollOffset: Int = 0) {
        // Only records the index and offset, and no view moves, unlike Compose.
        this.index.value = index
        offset.value = scrollOffset
    }

    suspend fun animateScrollToItem(index: Int, scrollOffset: Int = 0) = scrollToItem(index, scrollOffset)
}

@Composable
fun rememberLazyListState(initialFirstVisibleItemIndex: Int = 0, initialFirstVisibleItemScrollOffset: Int = 0): LazyListState =
    remember { LazyListState(initialFirstVisibleItemIndex, initialFirstVisibleItemScrollOffset) }

private fun lazyList(
    orientation: Int,
    modifier: Modifier,
    state: LazyListState,
    contentPadding: PaddingValues,
    gravity: Int,
    content: LazyListScope.() -> Unit,
) {
    val layout = LinearLayout(composeContext).apply {
        this.orientation = orientation
        this.gravity = gravity
    }
    val scope = ComposingListScope()
    emitGroup(layout, modifier.padding(contentPadding)) { scope.content() }
    state.itemCount = scope.count
}

/**
 * reverseLayout, flingBehavior, userScrollEnabled and the arrangement's spacing are ignored, and
 * the list does not scroll, unlike Compose's LazyColumn.
 */
@Composable
fun LazyColumn(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: FlingBehavior? = null,
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit,
) = lazyList(LinearLayout.VERTICAL, modifier, state, contentPadding, verticalArrangement.gravity or horizontalAlignment.gravity, content)

@Composable
fun LazyRow(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(),
    reverseLayout: Boolean = false,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    flingBehavior: FlingBehavior? = null,
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit,
) = lazyList(LinearLayout.HORIZONTAL, modifier, state, contentPadding, horizontalArrangement.gravity or verticalAlignment.gravity, content)
