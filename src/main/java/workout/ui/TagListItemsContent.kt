/*
 * Renders one dropdown row for the tag at a given index, wiring its click to SelectEffortAction
 * with the shared selection state.
 */
package workout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType

class TagListItemsContent(
	private val tags: List<String>,
	private val onItemClick: (WorkoutEffortType) -> Unit,
	private val selectedTags: List<String>,
	private val selectedState: MutableState<String>,
	private val textState: MutableState<Boolean>,
) {
	@Composable
	operator fun invoke(
		scope: LazyItemScope,
		index: Int,
	) {
		// index must lie within tags, or this lookup throws.
		val item = tags[index]
		// Nothing here is remembered, so a new action is built on every composition of the row.
		val onClick = SelectEffortAction(
			item = item,
			onItemClick = onItemClick,
			selectedTags = selectedTags,
			selectedState = selectedState,
			textState = textState,
		)

		DropdownMenuItem(
			onClick = onClick,
			content = { DropdownItemText(item, 0) },
		)
	}
}
