/*
 * Builds the tags section: a title, a card surface, and a LabeledCardList that receives two
 * content blocks. The first block draws chips from the tag count, the tag list, the shared
 * expanded flag and the selected map. The second draws the clickable tag list. Selection comes
 * only from tagMap; clicks are passed on through onTagClick and do not change that map here.
 */
package app.workout.ui4

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cards.LabeledCardList
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.workout.tags.TagItem
import com.zalnerix.common.entities.api.workout.tags.TagList
import ui.components.CardSurface

@Composable
fun TagsSectionItem(
    tags: TagList,
    expanded: MutableState<Boolean>,
    tagMap: Map<String, TagItem>,
    onTagClick: (TagItem) -> Unit,
) {
    // The section title sits 16dp from the start and 32dp below the content above it.
    Text(
        text = stringResource(R.string.txt_tags),
        modifier = Modifier.padding(start = 16.dp, top = 32.dp),
        style = MaterialTheme.typography.subtitle1,
    )
    CardSurface(modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp))
    // The list has a fixed 200dp height and fills the width, so a long tag list does not grow the
    // section.
    LabeledCardList(
        Modifier
            .fillMaxWidth()
            .height(200.dp)
            .padding(16.dp),
        7,
        { TagChipsContent(tags.size, tags, expanded, tagMap) },
        { TagListContent(tags, tagMap, onTagClick) },
    )
}
