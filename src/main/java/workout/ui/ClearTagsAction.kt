/*
 * Click handler that empties the shared tag map held in tagsState, then runs onClick.
 */
package workout.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.zalnerix.common.entities.api.workout.tags.TagItem

class ClearTagsAction(
	private val tagsState: MutableState<SnapshotStateMap<String, TagItem>>,
	private val onClick: () -> Unit,
) : () -> Unit {
	override fun invoke() {
		val tagMap = tagsState.currentTagMap
		// The map is cleared before onClick runs, so the callback already sees it empty.
		tagMap.clear()
		onClick.invoke()
	}
}
