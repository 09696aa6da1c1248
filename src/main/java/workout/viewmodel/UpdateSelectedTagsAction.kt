/*
 * Toggles a tag in the view model's shared selection map, keeping the tag with id "-1" exclusive
 * of all other tags, then reapplies the filters.
 */
package workout.viewmodel

import com.zalnerix.common.entities.api.workout.tags.TagItem

internal class UpdateSelectedTagsAction(
    private val tagItem: TagItem,
    private val viewModel: FilterByViewModel,
) {
    operator fun invoke() {
        val isAllTag = tagItem.id == "-1"
        val selected = viewModel.selectedTagsMap
        // Tapping "-1" clears the map if it was selected and otherwise leaves it as the only
        // entry; tapping any other tag removes "-1" first.
        if (isAllTag && selected.containsKey("-1")) {
            selected.clear()
        } else if (tagItem.id == "-1" && !selected.containsKey("-1")) {
            selected.clear()
            selected[tagItem.id] = tagItem
        } else if (selected.containsKey(tagItem.id) && !selected.containsKey("-1")) {
            selected.remove(tagItem.id)
        } else if (!selected.containsKey(tagItem.id) && selected.containsKey("-1")) {
            selected.remove("-1")
            selected[tagItem.id] = tagItem
        } else if (!selected.containsKey(tagItem.id) && !selected.containsKey("-1")) {
            selected[tagItem.id] = tagItem
        }

        viewModel.applyFilters()
    }
}
