/*
 * Shows the detail of one workout exercise and routes every edit the user makes back to the view
 * model. The exercise shown is the view model's loaded exercise, or the item passed in while that
 * is still null. A modal bottom sheet draws a different action menu depending on which actions
 * provider was last stored in workoutActionSelected, so callers store the provider before calling
 * show(). Two dialogs float over the screen: the loads editor, driven by editSerieConfig, and the
 * cancellation dialog, driven by showCancelDialog, which the footer and header menus open through
 * a shared state holder.
 */
package app.workout.ui4

import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import com.proyecto.zapopanalcubo.R
import time.TimeValue
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import workout.ui.EditSerieConfig
import app.workout.ui.EditLoadsDialog
import app.ui.workoutlist.WorkoutAction
import app.ui.workoutlist.ShowActionMenu as WorkoutActionMenu
import app.ui.workoutlist.WorkoutActionsProvider
import app.workout.ui.BasePreviewWorkoutScreen
import app.dialog.ResultDialog
import dialogs.ResultDialogConfig
import app.repository.SettingsRepository
import org.koin.androidx.compose.get
import workout.viewmodel.UpdateSerieCoroutine
import workout.viewmodel.addSerie
import workout.viewmodel.deleteSerieCoroutine
import workout.viewmodel.DetailExerciseEditableViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.launch

/**
 * The view model is resolved through Koin with exerciseUi as its parameter. The back callback
 * receives the view model's current exercise, so it does not fire while no exercise is loaded.
 * isReadOnly only trims the footer and header menus down to the timer action; the series menus and
 * the inline edit callback are not affected by it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WorkoutExerciseScreen(
    exerciseUi: WorkoutExerciseItem,
    onClickBack: (WorkoutExerciseItem) -> Unit,
    viewModel: DetailExerciseEditableViewModel = getViewModel(parameters = { parametersOf(exerciseUi) }),
    isReadOnly: Boolean = false,
    onClickNavToHistorical: (String, String) -> Unit,
    onClickNavToTimeControl: (timeValue: TimeValue) -> Unit
) {

    // The State holder is kept apart from the delegated value because ExerciseOptionsContent takes
    // the State itself. It then reads the latest value rather than a copy captured at this
    // recomposition.
    val uiStateHolder = viewModel.uiState.collectAsState()
    val uiState by uiStateHolder
    // This regional configuration is passed both to the preview screen and to the loads dialog, so
    // both format values the same way.
    val settings = get<SettingsRepository>().getRegionalConfiguration()

    // For an exercise inside a super-series, the toolbar's overflow button is left out and the
    // loads dialog is told about it.
    val isSuperSerie = exerciseUi.type == WorkoutItemType.EXERCISE_IN_SUPERSERIE

    // The holder object, not only its value, is handed to ExerciseMenuActionHandler. A cancel
    // action chosen there sets it to true and shows the ResultDialog below.
    val cancelDialogHolder = remember {
        mutableStateOf(false)
    }
    var showCancelDialog by cancelDialogHolder

    // The loads dialog is visible according to this config's showDialog flag. Dismiss and confirm
    // both close it by replacing it with a fresh default EditSerieConfig.
    var editSerieConfig by remember {
        mutableStateOf(EditSerieConfig())
    }

    /*BottomSheet*/
    val modalStateSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    // This starts as a plain WorkoutActionsProvider, which matches none of the subtypes in the
    // sheet's when, so the sheet is empty until a provider is chosen. The holder is also shared
    // with ExerciseOptionsContent so the bottom bar can select a provider.
    val actionSelectedHolder = remember {
        mutableStateOf<WorkoutActionsProvider>(WorkoutActionsProvider())
    }
    var workoutActionSelected by actionSelectedHolder

    // Showing and hiding the sheet and the view model's suspend calls all run in this scope, so
    // they are tied to this composable's lifetime.
    val coroutineScope = rememberCoroutineScope()

    // The header's and footer's menus: the handler hides the sheet, then acts; the rest time it hands
    // on is the view model's updated exercise, or the item passed into the screen when none is loaded.
    val exerciseMenuActions = ExerciseMenuActionHandler(coroutineScope, modalStateSheet, viewModel,
        onClickNavToTimeControl, uiState.exercise ?: exerciseUi, cancelDialogHolder)

    // The sheet content is rebuilt from workoutActionSelected on every recomposition. Swapping the
    // provider therefore swaps the menu even while the sheet is open.
    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier
                    .background(Color.White)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // The value is cast again inside the callbacks below because a delegated var
                // cannot be smart-cast. If the provider changed in the meantime, the safe cast
                // yields null and the callback does nothing.
                when (workoutActionSelected) {
                    is WorkoutActionsProvider.SeriesSummaryItem -> {
                        WorkoutActionMenu(
                            listOptions = mapOf(WorkoutAction.EDIT to true),
                            onActionClick = {
                                coroutineScope.launch {
                                    // The hide is launched and not awaited, so the editor config
                                    // is set at once while the sheet is still animating away.
                                    modalStateSheet.hide()
                                }
                                (workoutActionSelected as? WorkoutActionsProvider.SeriesSummaryItem)?.let {
                                    editSerieConfig = editSerieConfigOf(it.serie)
                                }
                            }
                        )
                    }
                    is WorkoutActionsProvider.ExerciseFooterItem -> {
                        // A read-only exercise keeps only the timer action, so it cannot be
                        // cancelled from the footer.
                        val actions = if (!isReadOnly) {
                            mapOf(
                                WorkoutAction.TIMER_CONTROL to true,
                                WorkoutAction.CANCEL_EXERCISE to true,
                            )
                        } else {
                            mapOf(WorkoutAction.TIMER_CONTROL to true)
                        }
                        WorkoutActionMenu(
                            listOptions = actions,
                            onActionClick = exerciseMenuActions
                        )
                    }
                    is WorkoutActionsProvider.SeriesItem -> {
                        // DELETE is enabled only with two or more series, so the last series
                        // cannot be removed. With 1 series, 1 > 1 is false and the action is
                        // disabled. With no loaded exercise the count is 0, which also disables
                        // it.
                        val seriesCount = uiState.exercise?.series?.size ?: 0
                        val actions = mapOf(
                            WorkoutAction.EDIT to true,
                            WorkoutAction.DELETE to (seriesCount > 1),
                        )
                        WorkoutActionMenu(
                            listOptions = actions,
                            onActionClick = { action ->
                                coroutineScope.launch {
                                    modalStateSheet.hide()
                                }
                                val selected = workoutActionSelected as? WorkoutActionsProvider.SeriesItem
                                    ?: return@WorkoutActionMenu
                                when (action) {
                                    // The editor is prefilled from the tapped series, and
                                    // editSerieConfigOf sets showDialog to true.
                                    WorkoutAction.EDIT -> editSerieConfig = editSerieConfigOf(selected.serie)
                                    // The series is identified by its numberSerie, not by
                                    // idWorkoutExercise.
                                    WorkoutAction.DELETE -> coroutineScope.launch { viewModel.deleteSerieCoroutine(selected.serie.numberSerie) }
                                    else -> Unit
                                }
                            }
                        )
                    }
                    is WorkoutActionsProvider.ExerciseHeaderItem -> {
                        // With 49 series, 49 < 50 enables ADD_SERIE; at 50 it is disabled. While
                        // no exercise is loaded the count falls back to 0, so the action stays
                        // enabled.
                        val actions = if (!isReadOnly) {
                            // New series are allowed up to 50 per exercise
                            val seriesCount = uiState.exercise?.series?.size ?: 0
                            mapOf(
                                WorkoutAction.ADD_SERIE to (seriesCount < 50),
                                WorkoutAction.TIMER_CONTROL to true,
                                WorkoutAction.CANCEL_EXERCISE to true,
                            )
                        } else {
                            mapOf(WorkoutAction.TIMER_CONTROL to true)
                        }
                        WorkoutActionMenu(
                            listOptions = actions,
                            onActionClick = exerciseMenuActions
                        )
                    }
                    else -> Unit
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = modalStateSheet,
    ) {
        // onClickCheckAllSeries and onClickEditSerie are wired the same way whether or not the
        // screen is read-only; only the sheet menus check isReadOnly.
        BasePreviewWorkoutScreen(
            isLoading = uiState.loading,
            settings = settings,
            data = uiState.exercise ?: exerciseUi,
            isExerciseSuperSerie = isSuperSerie,
            onClickCheckAllSeries = {
                viewModel.checkAllSeries()
            },
            onClickBack = {
                viewModel.uiState.value.exercise?.let(onClickBack)
            },
            onClickSeeHistorical = {
                onClickNavToHistorical(
                    exerciseUi.idExercise.toString(),
                    exerciseUi.name.orEmpty(),
                )
            },
            onClickEditSerie = { config ->
                editSerieConfig = config
            },
            onSaveObservations = ObserverMemberUpdateAction(viewModel),
            onSaveChangesTimeControl = RestTimeUpdateAction(viewModel),
            onClickShowActions = { actionsProvider ->
                workoutActionSelected = actionsProvider
                coroutineScope.launch {
                    // The provider was stored just above, so the sheet already draws the matching
                    // menu when it opens.
                    modalStateSheet.show()
                }
            },
            toolbar = {
                ToolbarBasic(
                    backIcon = true,
                    customTitle = {
                        WorkoutExerciseItemHeader(
                            isPreview = false,
                            data = uiState.exercise ?: exerciseUi
                        )
                    },
                    actions = {

                        if (isSuperSerie)
                            return@ToolbarBasic

                        IconButton(
                            onClick = {
                                workoutActionSelected = WorkoutActionsProvider.ExerciseHeaderItem(uiState.exercise ?: exerciseUi)
                                coroutineScope.launch {
                                    modalStateSheet.show()
                                }
                            }
                        ) {
                            Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
                        }
                    },
                ) {

                    // The toolbar's back action behaves like onClickBack above: nothing happens
                    // until the view model holds an exercise.
                    viewModel.uiState.value.exercise?.let(onClickBack)
                }
            },
            bottomBar = {
                val exercise = uiState.exercise ?: exerciseUi
                ExerciseOptionsContent(exercise.series.isEmpty(), exercise.series.isNotEmpty(), exercise, coroutineScope,
                    uiStateHolder, actionSelectedHolder, modalStateSheet, viewModel, onClickBack)
            },
        )
    }

    // The arguments are positional, and their order must follow EditLoadsDialog's parameters. The
    // first callback is dismiss and the second is confirm.
    EditLoadsDialog(
        editSerieConfig.showDialog,
        (uiState.exercise ?: exerciseUi).name.orEmpty(),
        editSerieConfig.numberOfSerie,
        editSerieConfig.volumenValue,
        editSerieConfig.intensityValue,
        editSerieConfig.effortValue,
        editSerieConfig.volumenType,
        editSerieConfig.intensityType,
        editSerieConfig.effortType,
        isSuperSerie,
        settings,
        {
            // Dismissing discards the edit without calling the view model.
            editSerieConfig = EditSerieConfig()
        },
        { updateSerie ->
            editSerieConfig = EditSerieConfig()
            // The dialog is closed before the update runs, so a slow or failing update does not
            // keep it on screen. UpdateSerieCoroutine builds a callable object that is invoked
            // inside the launched coroutine.
            coroutineScope.launch { UpdateSerieCoroutine(viewModel, updateSerie)() }
        }
    )

    // All three buttons mark the exercise CANCELED; they differ only in the reason stored. The
    // close button just hides the dialog and leaves the exercise state unchanged.
    ResultDialog(
        isVisible = showCancelDialog,
        config = ResultDialogConfig(
            title = stringResource(R.string.txt_ops),
            subtitle = stringResource(R.string.txt_tell_us_to_help),
            description = stringResource(R.string.txt_cancel_exercise_reason),
            primaryButtonText = stringResource(R.string.txt_its_very_difficult),
            secondaryButtonText = stringResource(R.string.txt_understand_exercise),
            tertiaryButtonText = stringResource(R.string.txt_not_suitable_for_me),
            primaryButton = {
                viewModel.updateExerciseState(
                    StateExercise.CANCELED,
                    CancellationReasonExercise.TOO_DIFFICULT
                ) {
                    // This runs as the completion callback of updateExerciseState. The exercise is
                    // read from uiState.value at that point, so navigation receives the state
                    // after the cancellation rather than the snapshot from the last recomposition.
                    showCancelDialog = false
                    viewModel.uiState.value.exercise?.let(onClickBack)
                }
            },
            secondaryButton = {
                viewModel.updateExerciseState(
                    StateExercise.CANCELED,
                    CancellationReasonExercise.DONT_UNDERSTAND
                ) {
                    // Same completion flow as the first button, with DONT_UNDERSTAND as the stored
                    // reason.
                    showCancelDialog = false
                    viewModel.uiState.value.exercise?.let(onClickBack)
                }
            },
            tertiaryButton = {
                viewModel.updateExerciseState(
                    StateExercise.CANCELED,
                    CancellationReasonExercise.NOT_SUITABLE_FOR_ME
                ) {
                    // Same completion flow again, with NOT_SUITABLE_FOR_ME as the stored reason.
                    showCancelDialog = false
                    viewModel.uiState.value.exercise?.let(onClickBack)
                }
            },
            showCloseButton = true,
            onClose = {
                showCancelDialog = false
            },
        ),
        levelResultScreen = LevelResultScreen.ERROR,
    )

}

/** Opens the series editor filled with the values of [serie]. */
fun editSerieConfigOf(serie: WorkoutSeries) = EditSerieConfig(
    showDialog = true,
    idWorkoutExercise = serie.idWorkoutExercise,
    numberOfSerie = serie.numberSerie,
    volumenValue = serie.volumenValue,
    volumenType = serie.volumenType,
    intensityValue = serie.intensityValue,
    intensityType = serie.intensityType,
    effortValue = serie.effortValue,
    effortType = serie.effortType
)
