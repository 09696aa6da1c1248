/*
 * Confirm handler that passes a list of the tags currently in the shared map to onConfirm.
 */
package workout.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.zalnerix.common.entities.api.workout.tags.TagItem

class TagConfirmAction(
    private val tagsState: MutableState<SnapshotStateMap<String, TagItem>>,
    private val onConfirm: (List<TagItem>) -> Unit
) : () -> Unit {
    override fun invoke() {
        val mapValue = tagsState.currentTagMap
        val selectedValues = mapValue.values
        // toList copies the values, so later edits to the map do not alter the list already handed
        // over.
        val tagList = selectedValues.toList()
        onConfirm.invoke(tagList)
    }
}
