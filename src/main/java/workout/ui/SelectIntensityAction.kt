/*
 * Handles picking an intensity option. It shows the chosen text, closes the dropdown, and maps the
 * option's position in the list to an intensity type for the callback.
 */
package workout.ui

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType

class SelectIntensityAction(
	private val selectedValue: String,
	private val onIntensitySelected: Function1<WorkoutIntensityType, Unit>,
	private val options: List<String>,
	private val textState: MutableState<String>,
	private val expandedState: MutableState<Boolean>
) : Function0<Unit> {
	override fun invoke() {
		textState.value = selectedValue
		expandedState.value = false
		// indexOf gives -1 when the text is not in options.
		val selectedType = WorkoutIntensityType.getType(options.indexOf(selectedValue))
		onIntensitySelected(selectedType)
	}
}
