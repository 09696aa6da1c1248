/*
 * Full-size transparent lazy list for the workout filter screen, padded by the given insets. Its
 * items come from WorkoutTagsContent, which receives the tag list, the state holding the
 * selected-tag map, and the search text state.
 */
package workout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zalnerix.common.entities.api.workout.tags.TagItem

@Composable
fun WorkoutFilterScaffold(
    paddingValues: PaddingValues,
    selectedTagsState: MutableState<SnapshotStateMap<String, TagItem>>,
    onClearFilter: () -> Unit,
    serieIndex: Int,
    searchText: MutableState<String>,
    tags: List<TagItem>
) {
    LazyColumn(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .background(Color.Transparent)
    ) {
        // onClearFilter is passed on as onAddTag and serieIndex as count, so the caller's action
        // and index reach the tag content under those names.
        WorkoutTagsContent(
            tags = tags,
            tagsState = selectedTagsState,
            onAddTag = onClearFilter,
            count = serieIndex,
            searchState = searchText,
        )
    }
}
