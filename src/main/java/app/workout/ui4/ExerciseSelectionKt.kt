package app.workout.ui4

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import ui.components.PrimaryButton
import ui.components.SelectionState
import app.dialog.ResultDialog
import dialogs.ResultDialogConfig
import androidx.compose.material.MaterialTheme
import app.support.ExerciseBankFilter
import filterdialog.FilterExercisesDialog
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import workout.viewmodel.AddOrReplaceExerciseViewModel

@Composable
fun SelectionBar(
    onBackPressed: () -> Unit,
    filter: ExerciseBankFilter? = null,
    selectedIndex: Int?,
    isSelectable: Boolean,
    isMultiSelect: Boolean,
    searchQuery: String,
    onSearchChange: (String) -> Unit,
    exercises: List<ExerciseBankItem>,
    selectedItems: List<ExerciseBankItem>,
    onSelectionChanged: (Pair<Boolean, ExerciseBankItem>) -> Unit,
    onFilterChanged: (ExerciseBankFilter) -> Unit,
    onClear: () -> Unit,
    onDismiss: () -> Unit,
    onExerciseClick: (ExerciseBankItem) -> Unit,
    showLoadMore: Boolean,
    currentAmountExercises: Int,
    isLoadingFilter: Boolean = false
) {
    // The bottom button stays disabled until at least one exercise is selected, and then hands the
    // selection back through onDismiss.
    Scaffold(
        bottomBar = {
            val actionText = if (filter != null){
                stringResource(id = R.string.btn_txt_replace_label)
            }else{
                stringResource(id = R.string.btn_txt_add_selected)
            }
            PrimaryButton(
                text = actionText,
                enabled = selectedItems.isNotEmpty(),
                onClick = onDismiss
            )
        }
    ) { paddingValues ->
        LazyColumn(modifier = Modifier.padding(paddingValues)) {
            ExerciseBankListContent(
                exercises = exercises,
                exerciseFilter = filter,
                onDismiss = onBackPressed,
                searchQuery = searchQuery,
                onSearchChange = onSearchChange,
                showFilter = isLoadingFilter,
                columns = 0,
                selectedCount = 0,
                selectedIndex = selectedIndex,
                onClear = onClear,
                isSelectable = isSelectable,
                onFilterChanged = onFilterChanged,
                hasMore = showLoadMore,
                selectedExercises = selectedItems,
                onExerciseClick = onExerciseClick,
                isMultiSelect = isMultiSelect,
                maxSelection = currentAmountExercises,
                onSelectionChanged = onSelectionChanged
            )(this)
        }
    }
}

/**
 * Selection is kept here in composition, while the list, loading flag and error flag come from the
 * view model's state flow.
 */
@Composable
internal fun ExerciseBankScreen(
    onBackPressed: () -> Unit,
    filter: ExerciseBankFilter?,
    onClickInExercise: (ExerciseBankItem) -> Unit,
    onClickConfirmExerciseSelected: (List<ExerciseBankItem>) -> Unit,
    viewModel: AddOrReplaceExerciseViewModel = getViewModel(parameters = { parametersOf(filter?.id ?: 5) })
) {
    // Remembered so that ticked exercises survive recomposition; onFilterChanged clears it because
    // a new workout type yields a different list.
    val selectedExercises = remember {
        mutableStateListOf<ExerciseBankItem>()
    }

    val state by viewModel.state.collectAsState()
    val exercises = state.exerciseList
    // A null loading value counts as not loading.
    val isLoadingFilter = state.loading == true
    val currentIdTypeWorkout = state.currentIdTypeWorkout
    val errorNotData = state.errorNotData
    val searchText = remember {
        mutableStateOf("")
    }

    val openDialog = remember {
        mutableStateOf(false)
    }

    // isSelectable is driven by the loading flag and isLoadingFilter by the error flag, so the
    // list's disabled and spinner states follow those values.
    SelectionBar(
        onBackPressed = onBackPressed,
        filter = filter,
        selectedIndex = currentIdTypeWorkout,
        isSelectable = isLoadingFilter,
        isMultiSelect = viewModel.selectedFilters.isNotEmpty(),
        searchQuery = searchText.value,
        onSearchChange = {
            searchText.value = it
            viewModel.filterExercise(searchText.value)
        },
        exercises = exercises,
        // In replace mode this is the id of the chosen exercise, otherwise -1
        currentAmountExercises = if (filter != null && selectedExercises.isNotEmpty()) {
            selectedExercises.first().id
        } else {
            -1
        },
        showLoadMore = filter != null && selectedExercises.size >= 1,
        selectedItems = selectedExercises,
        onSelectionChanged = { (checked, item) ->
            if (checked) {
                selectedExercises.add(item)
            } else {
                selectedExercises.remove(item)
            }
        },
        onFilterChanged = {
            selectedExercises.clear()
            viewModel.idTypeWorkout = it.id
            viewModel.filterExercise(searchText.value)
        },
        onClear = {
            openDialog.value = true
        },
        onDismiss = {
            onClickConfirmExerciseSelected(selectedExercises)
        },
        onExerciseClick = {
            onClickInExercise(it)
        },
        isLoadingFilter = errorNotData
    )

    FilterExercisesDialog(
        openDialog.value,
        {
            // Dismissing the dialog leaves the current filters untouched.
            openDialog.value = false
        },
        viewModel.selectedFilters,
        { filters ->
            viewModel.selectedFilters.clear()
            // The old list is cleared before a fresh copy of the chosen ids is assigned, and the
            // query is rerun so results match the new filters at once.
            viewModel.selectedFilters = ArrayList<Int>().apply { addAll(filters) }
            viewModel.filterExercise(searchText.value)
            openDialog.value = false
        },
        {
            // Reset empties the filters and reruns the current search with none applied.
            viewModel.selectedFilters.clear()
            viewModel.selectedFilters = ArrayList()
            viewModel.filterExercise(searchText.value)
            openDialog.value = false
        }
    )

    // Shown whenever the state reports no data; retry is delegated to the view model.
    ResultDialog(
        errorNotData,
        ResultDialogConfig(
            title = stringResource(id = R.string.txt_ops),
            subtitle = stringResource(id = R.string.txt_something_didnt_go_well),
            description = stringResource(id = R.string.msg_impossible_to_perform_the_action),
            info = stringResource(id = R.string.msg_remember_connection_status),
            primaryButtonText = stringResource(id = R.string.btn_txt_try_again),
            primaryButton = {
                viewModel.retry()
            }
        ),
        LevelResultScreen.ERROR
    )
}

@Composable
fun EmptySearchResult() {
    // A fixed 150 dp box keeps the empty message centred in a stable area inside the list.
    Box(modifier = Modifier.fillMaxWidth().height(150.dp)) {
        Text(
            text = stringResource(id = R.string.txt_search_without_results),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp).align(Alignment.Center),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
        )
    }
}

/**
 * Only 5 and 7 match; null and every other value give false.
 */
fun isTargetLevel(level: Int?): Boolean {
    return level == 5 || level == 7
}

/**
 * Loading wins over a matching id, so nothing can be shown as selected while loading.
 */
fun selectionStateOf(filter: ExerciseBankFilter, selectedId: Int?, isLoading: Boolean): SelectionState {
    return when {
        isLoading -> SelectionState.DISABLE
        filter.id == selectedId -> SelectionState.SELECTED
        else -> SelectionState.UNSELECTED
    }
}
