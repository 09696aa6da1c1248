/*
 * Handles a change of workout intensity by storing it, validating the text under that intensity's
 * spec, and then updating the shared dialog, name and visibility states.
 */
package workout.ui

import androidx.compose.runtime.MutableState
import validation.validateCriteriaInput
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType

class IntensityChangeHandler(
    private val intensityState: MutableState<WorkoutIntensityType?>,
    private val showDialogState: MutableState<Boolean>,
    private val saveEnabledState: MutableState<Boolean>,
    private val nameState: MutableState<String?>,
    private val dialogVisibleState: MutableState<Boolean>,
    private val initialIntensity: WorkoutIntensityType,
    private val label: String
) : Function2<WorkoutIntensityType, String, Unit> {
    override fun invoke(type: WorkoutIntensityType, s: String) {
        intensityState.value = type
        val spec = intensitySpec(type)
        validateCriteriaInput(spec, s) { pair ->
            showDialogState.value = pair.first
            // If saving is already enabled, the validated name is dropped and the dialog flag
            // cleared; otherwise the validated name is kept.
            if (saveEnabledState.value) {
                nameState.value = null
                showDialogState.value = false
            } else {
                nameState.value = pair.second
            }
            val name = nameState.value
            val intensity = intensityState.value
            // Visible only when the label or intensity differs from the initial pair and no dialog
            // is shown.
            dialogVisibleState.value = !(label == name && intensity == initialIntensity) && !showDialogState.value
        }
    }
}
