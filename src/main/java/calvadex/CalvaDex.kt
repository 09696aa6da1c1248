/*
 * Wraps a LazyColumn in a box and draws a draggable scrollbar thumb on a Canvas at its right edge.
 * Remembered state holds the list height in pixels and the thumb offset, and two paths share it.
 * When the first visible item changes, calculateThumbOffset moves the thumb to match the list.
 * When the thumb is dragged, its offset is mapped back to an item index and the list scrolls
 * there. Both paths call showScrollbar, and the scrollbar is composed only while some items lie
 * outside the viewport.
 */
package calvadex

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@Composable
@Suppress("CyclomaticComplexMethod")
fun <T> CalvaDex(
    data: List<T>,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    settings: CalvaDexSettings = CalvaDexSettings(),
    content: LazyListScope.() -> Unit
) {
    // Drag handling launches scrollToItem calls in this scope, while showScrollbar launches its
    // visibility changes in the next one.
    val scrollScope = rememberCoroutineScope()
    val visibilityScope = rememberCoroutineScope()
    // Thumb top in pixels from the top of the canvas, written both by the scroll check and by
    // dragging.
    val thumbOffset = remember { mutableStateOf(0f) }
    // Holds off thumb positioning until the pointerInput block has stored a real list height;
    // before that, listHeight is 0.
    val isFirstLayout = remember { mutableStateOf(true) }
    val listHeight = remember { mutableStateOf(0f) }
    // Lets the thumb be recomputed only when the first visible index differs from the last one
    // handled.
    val lastFirstVisibleIndex = remember { mutableStateOf(0) }
    val isScrollbarVisible = remember { mutableStateOf(false) }

    BoxWithConstraints(modifier = modifier) {
        LazyColumn(
            modifier = Modifier.pointerInput(maxHeight) {
                // Stores the list height in pixels, and again whenever the constraints change
                listHeight.value = maxHeight.toPx()
                if (isFirstLayout.value) {
                    isFirstLayout.value = false
                }
            },
            state = listState,
            contentPadding = contentPadding,
            horizontalAlignment = horizontalAlignment,
            flingBehavior = flingBehavior
        ) {
            // The check below reads listState.layoutInfo inside the item-building lambda, so it
            // runs each time that lambda runs.
            content()
            val visibleItems = listState.layoutInfo.visibleItemsInfo
            // Moves the thumb and shows the scrollbar whenever the first visible item changes
            if (!isFirstLayout.value && visibleItems.isNotEmpty() && visibleItems.size < data.size &&
                listState.firstVisibleItemIndex != lastFirstVisibleIndex.value
            ) {
                lastFirstVisibleIndex.value = listState.firstVisibleItemIndex
                // The list height is passed as scrollProgress and the ratio of all items to
                // visible items as viewportHeight, so 40 items with 10 visible pass 4f.
                thumbOffset.value = calculateThumbOffset(
                    listState,
                    data.size,
                    listHeight,
                    data.size.toFloat() / visibleItems.size
                )
                showScrollbar(visibilityScope, isScrollbarVisible)
            }
        }

        // Guarantees that there are more items than visible ones, which calculateThumbOffset needs
        // to avoid dividing by zero; with empty data nothing is composed.
        if (listState.layoutInfo.visibleItemsInfo.size < data.size) {
            AnimatedVisibility(
                visible = isScrollbarVisible.value,
                modifier = Modifier.align(Alignment.CenterEnd),
                enter = fadeIn(animationSpec = tween(durationMillis = 1000, easing = FastOutSlowInEasing)),
                exit = fadeOut(
                    animationSpec = tween(durationMillis = 1000, delayMillis = 10, easing = FastOutSlowInEasing)
                )
            ) {
                // The canvas spans the full box height at thumb width, so drags anywhere along the
                // right edge reach this handler.
                Canvas(
                    modifier = Modifier
                        .width(settings.thumbSettings.thumbWidth)
                        .height(maxHeight)
                        .align(Alignment.CenterEnd)
                        .alpha(settings.thumbAlpha)
                        .pointerInput(Unit) {
                            detectVerticalDragGestures { change, dragAmount ->
                                change.consume()
                                // Clamped to the thumb travel, so the thumb stays on the canvas and
                                // the target index below stays in range.
                                val thumbTravel = (listHeight.value -
                                        settings.thumbSettings.thumbHeight.toPx()).coerceAtLeast(0f)
                                thumbOffset.value =
                                    (thumbOffset.value + dragAmount).coerceIn(0f, thumbTravel)
                                // Maps the thumb position to an item; a thumb at 0.5 of the travel
                                // over 40 items targets item 20.
                                val targetIndex = (thumbOffset.value / thumbTravel * data.size).toInt()
                                // scrollToItem suspends, so each drag event launches its own
                                // coroutine.
                                scrollScope.launch {
                                    // A thumb at full travel maps to data.size, one past the end,
                                    // and is clamped to the last item; a zero travel gives NaN,
                                    // which converts to 0.
                                    listState.scrollToItem(targetIndex.coerceIn(0, data.lastIndex))
                                }
                                showScrollbar(visibilityScope, isScrollbarVisible)
                            }
                        }
                ) {
                    // Only the thumb rectangle is drawn, at the current offset and with the height
                    // from the settings.
                    drawRect(
                        color = settings.thumbSettings.thumbColor,
                        topLeft = Offset(0f, thumbOffset.value),
                        size = Size(size.width, settings.thumbSettings.thumbHeight.toPx())
                    )
                }
            }
        }
    }
}

fun calculateThumbOffset(
    listState: LazyListState,
    itemCount: Int,
    scrollProgress: MutableState<Float>,
    viewportHeight: Float
): Float {
    // The number of items the first visible index can advance through, for example 40 − 10 = 30.
    val totalScrollableItems = itemCount - listState.layoutInfo.visibleItemsInfo.size
    // Integer percent that truncates: first index 15 of 30 gives 50, and index 7 gives 23 rather
    // than 23.3.
    val scrollableDistance = listState.layoutInfo.visibleItemsInfo.first().index *
            100 / totalScrollableItems
    // With the height 1000 and ratio 4 passed by CalvaDex, this is 1000 − 250 = 750 pixels.
    val thumbTravelDistance = scrollProgress.value - scrollProgress.value / viewportHeight

    // The example values give 750 × 50 / 100 = 375 pixels from the top.
    return thumbTravelDistance.times(scrollableDistance).div(100)
}
