package workout.ui

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType

/**
 * Click on one effort entry of the dropdown: shows the chosen text, closes the menu, then reports
 * the effort type found at the entry's position in selectedTags.
 */
class SelectEffortAction(
	private val item: String,
	private val onItemClick: (WorkoutEffortType) -> Unit,
	private val selectedTags: List<String>,
	private val selectedState: MutableState<String>,
	private val textState: MutableState<Boolean>
) : () -> Unit {
	override fun invoke() {
		selectedState.value = item
		textState.value = false
		onItemClick(WorkoutEffortType.getType(selectedTags.indexOf(item)))
	}
}
