/*
 * Turns vertical drags on the scrollbar into thumb movement and list scrolling. Each drag event
 * shows the scrollbar and sets isDragging, which stays true until the gesture ends or is
 * cancelled. The event then moves the thumb by the drag's y amount between 0 and scrollMax and
 * scrolls the list to the item at the thumb's share of scrollMax.
 */
package calvadex

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun PointerInputScope.ScrollbarDragEffect(
    scope: CoroutineScope,
    visibleState: MutableState<Boolean>,
    isDragging: MutableState<Boolean>,
    thumbOffset: MutableState<Float>,
    settings: CalvaDexSettings,
    animationScope: CoroutineScope,
    listState: LazyListState,
    items: List<Any>,
    listHeight: State<Dp>,
    scrollbarHeight: MutableState<Float>
) {
    // Stored before waiting for drags, so the track height in px is known before the first move.
    scrollbarHeight.value = listHeight.value.toPx()

    detectDragGestures(
        onDragEnd = { isDragging.value = false },
        onDragCancel = { isDragging.value = false },
        onDrag = { change, dragAmount ->
            change.consume()

            scope.launch { ShowScrollbarEffect(visibleState) }
            isDragging.value = true

            val delta: Float = dragAmount.y
            val scrollMax: Float =
                listHeight.value.toPx() - listHeight.value.toPx() / settings.thumbHeight.value

            if (delta > 0) {
                val thumbHeight =
                    listHeight.value.toPx() - (listHeight.value.toPx() / settings.thumbHeight.value)
                // The bound is checked before the delta is added, so a move that starts below the
                // limit is applied whole. Once the thumb is at the limit, it is pinned there and
                // the list jumps to its last item.
                if (thumbOffset.value >= thumbHeight) {
                    thumbOffset.value = thumbHeight

                    animationScope.launch {
                        listState.scrollToItem(
                            items.lastIndex
                        )
                    }
                } else
                    thumbOffset.value += delta
            } else {
                // At the top, the thumb is pinned to 0 and the list jumps to item 0.
                if (thumbOffset.value <= 0) {
                    thumbOffset.value = 0f

                    animationScope.launch { listState.scrollToItem(0) }
                } else
                    thumbOffset.value += delta
            }

            val calculatedTargetScrollPosition = thumbOffset.value * 100f / scrollMax

            val targetScrollPosition = (
                    (items.lastIndex - listState.layoutInfo.visibleItemsInfo.size) *
                            calculatedTargetScrollPosition
                    ) / 100

            animationScope.launch {
                // For example, a 600 px list with thumbHeight.value 3 gives scrollMax 400. An
                // offset of 200 is 50%, and with lastIndex 99 and 10 visible items that is 89 × 50
                // / 100 = 44.5, truncated to 44. Index 0 is skipped here, so only the top bound
                // scrolls to item 0.
                val index = targetScrollPosition.toInt()
                if (index > 0) listState.scrollToItem(index)
            }
        }
    )
}
