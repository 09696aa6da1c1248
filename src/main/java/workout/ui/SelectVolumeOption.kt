/*
 * Click handler for one option in a volume dropdown: it shows the option as the field text, closes
 * the menu, and reports the matching volume type.
 */
package workout.ui

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

class SelectVolumeOption(
    private val option: String,
    private val onTypeSelected: (WorkoutVolumenType) -> Unit,
    private val options: List<String>,
    private val textState: MutableState<String?>,
    private val expandedState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        textState.value = option
        expandedState.value = false
        // The type comes from the option's position in the list, so the second entry passes index
        // 1 to getType.
        val indexOf = options.indexOf(option)
        val type = WorkoutVolumenType.getType(indexOf)
        onTypeSelected(type)
    }
}
