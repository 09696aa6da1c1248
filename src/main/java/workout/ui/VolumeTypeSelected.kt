/*
 * Handles a newly chosen volume type together with its current text. It stores the type, then runs
 * validateCriteriaInput with the spec for that type. The result goes to an ApplyVolumeFilterState
 * callback that shares the same states and original values.
 */
package workout.ui

import androidx.compose.runtime.MutableState
import validation.validateCriteriaInput
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

class VolumeTypeSelected(
    private val typeState: MutableState<WorkoutVolumenType>,
    private val hasSelectionState: MutableState<Boolean>,
    private val textState: MutableState<String?>,
    private val changedState: MutableState<Boolean>,
    private val originalType: WorkoutVolumenType,
    private val originalText: String
) : (WorkoutVolumenType, String?) -> Unit {

    override fun invoke(type: WorkoutVolumenType, s: String?) {
        // The type is set before validation so the callback's changed check compares against the
        // newly chosen type, not the previous one.
        typeState.value = type
        validateCriteriaInput(
            volumeSpec(type),
            s,
            ApplyVolumeFilterState(
                hasSelectionState = hasSelectionState,
                textState = textState,
                typeState = typeState,
                changedState = changedState,
                originalType = originalType,
                originalText = originalText
            )
        )
    }
}
