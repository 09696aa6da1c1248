/*
 * Records the chosen options for the sheet, then launches the expand effect on the given sheet
 * state.
 */
package app.workout.ui4

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OptionsMenuSelectHandler(
    private val scope: CoroutineScope,
    private val optionsState: MutableState<ElementsToSheetModalOptions?>,
    private val state: SheetState
) : (ElementsToSheetModalOptions) -> Unit {
    override fun invoke(it: ElementsToSheetModalOptions) {
        // The options are set first, so they are already in place when the expand effect runs.
        optionsState.value = it
        scope.launch { seeWorkoutExpandEffect(state) }
    }
}
