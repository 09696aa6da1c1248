/*
 * Draws one enabled LabeledCard per tag, shown as selected when the tag's id is a key in tagMap.
 * Each card's click passes its own tag to onTagClick through a TagSelectionAction.
 */
package app.workout.ui4

import androidx.compose.runtime.Composable
import ui.components2.LabeledCard
import com.zalnerix.common.entities.api.workout.tags.TagItem
import com.zalnerix.common.entities.api.workout.tags.TagList

@Composable
fun TagListContent(
    tags: TagList,
    tagMap: Map<String, TagItem>,
    onTagClick: (TagItem) -> Unit,
) {
    //region == ui ==
    tags.forEach { tag ->
        LabeledCard(
            id = tag.id,
            title = tag.name,
            enabled = true,
            selected = tag.id in tagMap,
            onClickLabel = TagSelectionAction(onTagClick, tag),
        )
    }
    //endregion
}
