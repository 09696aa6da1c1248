package workout.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.workout.tags.TagItem

/**
 * The tag picker's list: a header with the number of tags chosen and a button that clears them,
 * the search field, then the tags matching the search, each toggling its place in tagsState.
 */
fun LazyListScope.WorkoutTagsContent(
    tags: List<TagItem>,
    tagsState: MutableState<SnapshotStateMap<String, TagItem>>,
    onAddTag: () -> Unit,
    count: Int,
    searchState: MutableState<String>,
) {
    item {
        Row(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 8.dp)) {
            Text(
                text = "${stringResource(R.string.txt_tags)} ($count)",
                style = MaterialTheme.typography.h6,
                modifier = Modifier.weight(1f)
            )
            TextButton(onClick = ClearTagsAction(tagsState, onAddTag)) {
                Text(text = stringResource(R.string.txt_dell_filter))
            }
        }
    }
    item { SearchFieldItem(searchState) }
    item { TagListContent(tags, searchState, tagsState) }
}
