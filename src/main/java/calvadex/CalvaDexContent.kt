package calvadex

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * @param scope - the CoroutineScope tied to this composable
 * @param visibleState - the state to store scrollbar visibility
 * @param listState - the LazyListState object that can be used to control and observe list scrolling
 * @param items - a list of data to be displayed in the list.
 * @param settings - settings object for customizing the appearance of the scrollbar
 * @param content - the composable content to be scrolled with the scrollbar
 *
 */
internal class CalvaDexContent(
    private val scope: CoroutineScope,
    private val visibleState: MutableState<Boolean>,
    private val listState: LazyListState,
    private val scrollbarVisible: MutableState<Boolean>,
    private val firstVisibleIndex: MutableState<Int>,
    private val thumbSize: MutableState<Float>,
    private val thumbOffset: MutableState<Float>,
    private val items: List<Any>,
    private val settings: CalvaDexSettings,
    private val content: LazyListScope.() -> Unit
) : (LazyListScope) -> Unit {

    /**
     * Runs on every rebuild of the list content and updates the thumb state before emitting the
     * wrapped content.
     */
    override fun invoke(p1: LazyListScope) {
        scope.launch { ShowScrollbarEffect(visibleState) }

        // While idle, records the first visible index, so a later scroll can tell which way it
        // moved.
        if (!listState.isScrollInProgress) {
            scrollbarVisible.value = true

            // Guards first() on an empty layout, where it would throw.
            if (listState.layoutInfo.visibleItemsInfo.isNotEmpty())
                firstVisibleIndex.value = listState.layoutInfo.visibleItemsInfo.first().index
        } else if (listState.isScrollInProgress && scrollbarVisible.value) {
            // The thumb offset is only updated once the scrollbar size is known
            if (thumbSize.value != 0f) {
                val scrollbarThumbHeight: Float = settings.thumbHeight.value

                when {
                    // A smaller first index than the recorded one means scrolling up. Index 0 pins
                    // the thumb to the top.
                    firstVisibleIndex.value > listState.layoutInfo.visibleItemsInfo.first().index ||
                            listState.layoutInfo.visibleItemsInfo.first().index == 0 -> {
                        thumbOffset.value = when {
                            listState.layoutInfo.visibleItemsInfo.first().index == 0 -> 0f
                            else -> calculateThumbOffset(
                                listState,
                                items.size,
                                thumbSize,
                                scrollbarThumbHeight
                            )
                        }
                    }

                    // When the last item is visible, the thumb is clamped to the bottom. With
                    // thumbSize 600 and a thumbHeight value of 3, the offset is 600 - 200 = 400.
                    listState.layoutInfo.visibleItemsInfo.last().index == items.lastIndex -> {
                        thumbOffset.value = thumbSize.value - thumbSize.value / scrollbarThumbHeight
                    }

                    else ->
                        thumbOffset.value =
                            calculateThumbOffset(
                                listState,
                                items.size,
                                thumbSize,
                                scrollbarThumbHeight
                            )

                }
            }
        }

        // The caller's items are always added, whatever the scroll state.
        content(p1)
    }
}
