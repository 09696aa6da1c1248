/*
 * Copies a (flag, text) pair into shared states and marks the filter changed only when the flag is
 * false and the text or type differs from the originals. Unlike ApplyVolumeFilterState, a true
 * flag keeps the text and forces changed to false.
 */
package workout.ui

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

class UpdateFilterState(
    private val hasSelectionState: MutableState<Boolean>,
    private val textState: MutableState<String>,
    private val typeState: MutableState<WorkoutVolumenType>,
    private val changedState: MutableState<Boolean>,
    private val originalType: WorkoutVolumenType,
    private val originalText: String
) : (Pair<Boolean, String>) -> Unit {

    override fun invoke(it: Pair<Boolean, String>) {
        hasSelectionState.value = it.first
        textState.value = it.second
        // Example: (false, "10") against an original text of "8" sets changed to true.
        changedState.value =
            !(originalText == textState.value && typeState.value == originalType) && hasSelectionState.value.not()
    }
}
