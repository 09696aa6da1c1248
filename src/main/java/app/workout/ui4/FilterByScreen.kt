/*
 * Shows the workout filter screen: FilterByScreen collects two view model flows and turns them
 * into plain values and callbacks for FilterByContent, which draws the filter list, a bottom bar
 * with clear and confirm buttons, and a tag selection dialog. One remembered expanded flag is
 * shared between the list builder and the dialog, so either side can open or close the dialog. The
 * selected filters leave the screen only through onClickFilterBy, either as an empty
 * FiltersSelected or as the view model's current selection.
 */
package app.workout.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import buttons.SecondaryButton
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.workout.tags.TagItem
import com.zalnerix.common.entities.api.workout.tags.TagList
import com.zalnerix.common.entities.uimodel.workout.FilterConfigData
import com.zalnerix.common.entities.uimodel.workout.FiltersSelected
import com.zalnerix.common.entities.uimodel.workout.WorkoutType
import workout.ui.TagSelectionDialog
import workout.viewmodel.FilterByViewModel
import workout.viewmodel.FilterObjectiveRoutineUpdate
import workout.viewmodel.UpdateSelectedTagsAction
import workout.viewmodel.updateSelectedWorkoutType
import workout.viewmodel.updateTagsFromDialogFullTags
import ui.components.PrimaryButton

@Composable
fun FilterByScreen(
    filterByViewModel: FilterByViewModel,
    onClickBack: () -> Unit,
    onClickFilterBy: (FiltersSelected) -> Unit,
) {
    // Two separate flows are collected: uiState supplies loading, the tag list and the goal
    // config, while tagEvents supplies the selected tags map.
    val uiState by filterByViewModel.uiState.collectAsState()
    val tagsUiState by filterByViewModel.tagEvents.collectAsState()

    FilterByContent(
        loading = uiState.loading,
        isInitWithFilter = uiState.isInitWithFilter,
        tagList = uiState.data,
        filterConfig = uiState.fitnessGoals,
        selectedTags = tagsUiState.selectedTags,
        onClickReset = onClickBack,
        addTag = { tag -> UpdateSelectedTagsAction(tag, filterByViewModel)() },
        loadTagList = filterByViewModel::updateTagsFromDialogFullTags,
        toggleWorkoutType = { type, selected -> filterByViewModel.updateSelectedWorkoutType(selected, type) },
        toggleGoal = { id, selected -> FilterObjectiveRoutineUpdate(selected, filterByViewModel, id)() },
        onClickClear = { onClickFilterBy(FiltersSelected()) },
        onClickApply = { onClickFilterBy(filterByViewModel.filterConfig.filterSelected) }
    )
}

@Composable
fun FilterByContent(
    loading: Boolean,
    isInitWithFilter: Boolean,
    tagList: TagList,
    filterConfig: FilterConfigData?,
    selectedTags: Map<String, TagItem>,
    onClickReset: () -> Unit,
    addTag: (TagItem) -> Unit,
    loadTagList: (List<TagItem>) -> Unit,
    toggleWorkoutType: (WorkoutType, Boolean) -> Unit,
    toggleGoal: (Int, Boolean) -> Unit,
    onClickClear: () -> Unit,
    onClickApply: () -> Unit
){
    // This same MutableState object goes to FilterListBuilder and is read here through isExpanded,
    // so a write from either side changes whether TagSelectionDialog is shown.
    val expandedState = remember { mutableStateOf(false) }
    var isExpanded by expandedState
    Scaffold(
        bottomBar = {
            Row(
                modifier = Modifier
                    .navigationBarsPadding()
                    .background(colorResource(R.color.gray))
            ) {
                // Clear is enabled only while uiState.isInitWithFilter is true.
                SecondaryButton(
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = 16.dp, end = 8.dp, bottom = 16.dp),
                    text = stringResource(R.string.txt_dell_filter),
                    onClick = onClickClear,
                    enabled = isInitWithFilter
                )
                // If filterConfig or its filterSelected is null, the elvis falls back to true, so
                // the button is disabled just as for an empty selection.
                PrimaryButton(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                    text = stringResource(R.string.btn_txt_confirm),
                    // Confirm is only enabled once some filter has been selected
                    enabled = !(filterConfig?.filterSelected?.isEmpty() ?: true),
                    onClick = { onClickApply() }
                )
            }
        }
    ) { paddingValues ->
        LazyColumn(modifier = Modifier.padding(paddingValues)) {
            // The list's clear-all action is wired to onClickReset, which FilterByScreen fills
            // with onClickBack.
            FilterListBuilder(
                showEmptyState = loading,
                filterConfig = filterConfig,
                onClearAll = onClickReset,
                onTypeToggle = toggleWorkoutType,
                onObjectiveToggle = toggleGoal,
                tags = tagList,
                expandedState = expandedState,
                tagsById = selectedTags,
                onTagSelected = addTag
            )(this)
        }
    }
    // The dialog sits outside the Scaffold and gets the selected tags map as a list of id and tag
    // pairs; back, close and confirm all flip isExpanded rather than set it, and confirm first
    // passes the chosen tags to loadTagList.
    TagSelectionDialog(
        openFilterDialog = isExpanded,
        selectedTags = selectedTags.toList(),
        tagList = tagList,
        onBackClick = { isExpanded = !isExpanded },
        onCloseClick = { isExpanded = !isExpanded },
        onClickConfirm = { tagItemList ->
            loadTagList(tagItemList)
            isExpanded = !isExpanded
        }
    )
}
