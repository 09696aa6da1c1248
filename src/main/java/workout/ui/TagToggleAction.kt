/*
 * Toggles a tag in the shared selection map and treats id "-1" as exclusive: choosing "-1" clears
 * the other tags, and choosing another tag drops "-1".
 */
package workout.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.zalnerix.common.entities.api.workout.tags.TagItem

class TagToggleAction(
    private val tagItem: TagItem,
    private val selectedTagsState: MutableState<SnapshotStateMap<String, TagItem>>,
) : Function0<Unit> {
    override fun invoke() {
        // A tag that is already selected while "-1" is also selected matches no branch, so nothing
        // changes.
        when {
            // Tapping "-1" again empties the selection.
            tagItem.id == "-1" && selectedTagsState.value.containsKey("-1") -> {
                selectedTagsState.value.clear()
            }

            // Selecting "-1" replaces the whole selection, so {a, b} becomes {-1}.
            tagItem.id == "-1" && !selectedTagsState.value.containsKey("-1") -> {
                selectedTagsState.value.clear()
                selectedTagsState.value[tagItem.id] = tagItem
            }

            selectedTagsState.value.containsKey(tagItem.id)
                    && !selectedTagsState.value.containsKey("-1") -> {
                selectedTagsState.value.remove(tagItem.id)
            }

            // With {-1} selected, tapping tag 7 leaves {7}.
            !selectedTagsState.value.containsKey(tagItem.id)
                    && selectedTagsState.value.containsKey("-1") -> {
                selectedTagsState.value.remove("-1")
                selectedTagsState.value[tagItem.id] = tagItem
            }

            !selectedTagsState.value.containsKey(tagItem.id)
                    && !selectedTagsState.value.containsKey("-1") -> {
                selectedTagsState.value[tagItem.id] = tagItem
            }
        }
    }
}
