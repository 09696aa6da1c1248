// Stand-in for Jetpack Compose Material modal bottom sheet: the sheet's content is composed below the screen while visible.
package androidx.compose.material

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.view.Gravity
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.composeContext
import androidx.compose.ui.node.emitGroup
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class ModalBottomSheetValue { Hidden, Expanded, HalfExpanded }

@ExperimentalMaterialApi
class ModalBottomSheetState(
    initialValue: ModalBottomSheetValue,
    val isSkipHalfExpanded: Boolean = false,
    private val confirmValueChange: (ModalBottomSheetValue) -> Boolean = { true },
) {
    private val state = mutableStateOf(initialValue)
    val currentValue: ModalBottomSheetValue get() = state.value
    val targetValue: ModalBottomSheetValue get() = state.value
    val isVisible: Boolean get() = state.value != ModalBottomSheetValue.Hidden

    suspend fun show() = animateTo(ModalBottomSheetValue.Expanded)

    suspend fun hide() = animateTo(ModalBottomSheetValue.Hidden)

    // The value changes at once with no animation, so targetValue always equals currentValue,
    // unlike Material, which animates and reports the target during the move.
    suspend fun animateTo(targetValue: ModalBottomSheetValue) {
        if (confirmValueChange(targetValue)) state.value = targetValue
    }
}

@ExperimentalMaterialApi
@Composable
fun rememberModalBottomSheetState(
    initialValue: ModalBottomSheetValue,
    confirmValueChange: (ModalBottomSheetValue) -> Boolean = { true },
    skipHalfExpanded: Boolean = false,
): ModalBottomSheetState = remember { ModalBottomSheetState(initialValue, skipHalfExpanded, confirmValueChange) }

private object SheetColumnScope : ColumnScope

@ExperimentalMaterialApi
@Composable
fun ModalBottomSheetLayout(
    sheetContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
    sheetShape: Shape? = null,
    sheetElevation: Dp = 16.dp,
    sheetBackgroundColor: Color = MaterialTheme.colors.surface,
    sheetContentColor: Color = Color.Unspecified,
    scrimColor: Color = Color(0x52000000),
    content: @Composable () -> Unit,
) {
    val frame = FrameLayout(composeContext)
    emitGroup(frame, modifier) {
        content()
        // The sheet is drawn only while visible, with no scrim, shape, elevation or tap-outside
        // dismissal, unlike Material, which draws scrimColor over the content.
        if (sheetState.isVisible) {
            val sheet = LinearLayout(frame.context).apply {
                orientation = LinearLayout.VERTICAL
                if (sheetBackgroundColor != Color.Unspecified) setBackgroundColor(sheetBackgroundColor.toArgb())
            }
            currentComposer.emit(sheet) { SheetColumnScope.sheetContent() }
            sheet.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
            )
        }
    }
}
