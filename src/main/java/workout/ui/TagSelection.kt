/*
 * Shows a tag filter dialog backed by a map from tag key to TagItem, seeded from selectedTags.
 * While openFilterDialog is true, a Scaffold shows WorkoutFilterScaffold as its body and a confirm
 * button as its bottom bar, both sharing tagsMap. Dismissing empties the map before calling
 * onBackClick, and confirming hands the map's values to onClickConfirm. The currentTagMap
 * extension at the end is the accessor these helpers use to reach the map.
 */
package workout.ui

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zalnerix.common.entities.api.workout.tags.TagItem

@Composable
fun TagSelectionDialog(
    openFilterDialog: Boolean,
    selectedTags: List<Pair<String, TagItem>>,
    tagList: List<TagItem>,
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    onClickConfirm: (List<TagItem>) -> Unit
) {
    // The search text survives recompositions and is handed to WorkoutFilterScaffold.
    val textSearch = remember { mutableStateOf("") }
    // Created only once, so later changes to selectedTags reach the map only through the reset
    // below.
    val tagsMap = remember {
        mutableStateOf(SnapshotStateMap<String, TagItem>().apply { putAll(selectedTags.toMap()) })
    }

    if (openFilterDialog) {
        // Each time the dialog opens, the map is reset to selectedTags; edits then survive
        // recompositions while it stays open.
        remember {
            // Clearing first keeps tags that were dropped from selectedTags since the last opening
            // from lingering.
            tagsMap.currentTagMap.clear()

            selectedTags.forEach { tag ->
                tagsMap.currentTagMap[tag.first] = tag.second
            }
        }

        // A back press or outside tap drops the selection before onBackClick is notified.
        Dialog(
            onDismissRequest = {
                tagsMap.currentTagMap.clear()
                onBackClick()
            },
            properties = DialogProperties(
                usePlatformDefaultWidth = true
            )
        ) {
            // The bottom bar builds TagConfirmButtonContent and invokes it at once; serieIndex
            // receives the current count of selected tags, e.g. 3 when three tags are chosen.
            Scaffold(
                bottomBar = {
                    TagConfirmButtonContent(
                        tagsState = tagsMap,
                        onConfirm = onClickConfirm
                    )()
                },
                content = {
                    WorkoutFilterScaffold(
                        paddingValues = it,
                        selectedTagsState = tagsMap,
                        onClearFilter = onCloseClick,
                        serieIndex = tagsMap.currentTagMap.size,
                        searchText = textSearch,
                        tags = tagList,
                    )
                }
            )
        }
    }
}

/**
 * Shorthand for the map inside the state; reading value during composition subscribes the caller
 * to replacements of that map.
 */
val MutableState<SnapshotStateMap<String, TagItem>>.currentTagMap: SnapshotStateMap<String, TagItem>
    get() = this.value
