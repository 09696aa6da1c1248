package workout.viewmodel

import com.zalnerix.common.entities.api.workout.tags.TagItem

/**
 * Actualiza los tags seleccionados directamente desde los datos de dialog.
 */
fun FilterByViewModel.updateTagsFromDialogFullTags(tags: List<TagItem>) {
    // Clearing first makes the dialog list replace earlier selections instead of merging.
    selectedTagsMap.clear()
    // With duplicate ids, the last tag wins.
    tags.forEach { tag ->
        selectedTagsMap[tag.id] = tag
    }
    applyFilters()
}
