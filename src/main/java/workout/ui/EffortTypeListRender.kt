/*
 * Fills a lazy list with one row per string in items, each drawn by TagListItemsContent, with
 * content types resolved through ItemLookupAction.
 */
package workout.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType

class EffortTypeListRender(
	private val items: List<String>,
	private val onEffortSelected: (WorkoutEffortType) -> Unit,
	private val filterState: MutableState<String>,
	private val expandedState: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
	override fun invoke(scope: LazyListScope) {
		// Used as the mapper that ItemLookupAction applies to each item to produce its content
		// type.
		val mapContent = NullResultLambda
		// items serves as both tags and selectedTags; filterState feeds selectedState and
		// expandedState feeds textState.
		val itemRender = TagListItemsContent(
			tags = items,
			onItemClick = onEffortSelected,
			selectedTags = items,
			selectedState = filterState,
			textState = expandedState,
		)

		// A null key leaves Compose to identify rows by position.
		scope.items(
			count = items.size,
			key = null,
			contentType = ItemLookupAction(items = items, mapper = mapContent),
			itemContent = { index -> itemRender(this, index) },
		)
	}
}
