/*
 * Lists tags as labeled cards filtered by the search text. A card is marked selected when its id
 * is in the selection map, and a click toggles it through TagToggleAction.
 */
package workout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import ui.components2.LabeledCard
import com.zalnerix.common.entities.api.workout.tags.TagItem

@Composable
fun TagListContent(
    tags: List<TagItem>,
    searchState: MutableState<String>,
    selectedTagsState: MutableState<SnapshotStateMap<String, TagItem>>,
) {
    val searchQuery = searchState.value
    // A blank query shows every tag. Otherwise matching is a case-insensitive substring test, so
    // "leg" matches "Legs".
    val filteredItems = if (searchQuery.isNullOrBlank()) tags else {
        tags.filter { it.name.contains(searchState.value, ignoreCase = true) }
    }
    filteredItems.forEach { item ->
        LabeledCard(
            id = item.id,
            title = item.name,
            enabled = true,
            selected = selectedTagsState.currentTagMap.containsKey(item.id),
            onClickLabel = TagToggleAction(item, selectedTagsState)
        )
    }
}
