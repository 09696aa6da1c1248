/*
 * Draws a single "+count" card for the last count tags of the list. The card shows as selected
 * when any of those tags' ids is a key in tagsById. Tapping it toggles the shared dialog flag.
 */
package app.workout.ui4

import com.zalnerix.common.entities.api.workout.tags.TagItem
import com.zalnerix.common.entities.api.workout.tags.TagList
import ui.components2.CardItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun TagChipsContent(
    count: Int,
    tagList: TagList,
    showDialogState: MutableState<Boolean>,
    tagsById: Map<String, TagItem>
) {
    // subList needs count between 0 and tagList.size, or it throws. With 5 tags and count 2, it
    // checks indices 3 and 4. With count 0 the range is empty and the card is unselected. The
    // toggle is remembered, so it is rebuilt only when a different state object is passed.
    CardItem(
        title = "+ $count",
        enabled = true,
        selected = tagList.subList(tagList.size - count, tagList.size).any {
            // Check if any tag in the list is present in the tagsById map
            it.id in tagsById.keys
        },
        onClick = remember(showDialogState) { ToggleExpandedState(showDialogState) }
    )
}
