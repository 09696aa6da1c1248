/*
 * Applies a validation result: its Boolean sets dialogVisible and its String sets the name, then
 * save enablement is recomputed from those states.
 */
package workout.ui

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType

class SaveEnabledUpdater(
    private val originalName: String,
    private val originalIntensity: WorkoutIntensityType,
    private val dialogVisible: MutableState<Boolean>,
    private val nameState: MutableState<String?>,
    private val intensityState: MutableState<WorkoutIntensityType?>,
    private val saveEnabled: MutableState<Boolean>
) : Function1<Pair<Boolean, String?>, Unit> {
    override fun invoke(it: Pair<Boolean, String?>) {
        dialogVisible.value = it.first
        nameState.value = it.second
        val name = nameState.value
        val intensity = intensityState.value
        // True only if the name or intensity differs from the originals and dialogVisible is
        // false; the same name and intensity gives false.
        saveEnabled.value = !(originalName == name && intensity == originalIntensity) && !dialogVisible.value
    }
}
