/*
 * Renders the workout screen by collecting the view model's UI state and showing, inside a modal
 * bottom sheet layout, a spinner, the workout list, or nothing while the screen leaves. Remembered
 * local states decide which action menu the sheet shows, which edit dialog is open, and which
 * session, error, warning, rating or cancellation dialog is visible. Sheet handlers, list
 * callbacks and the bottom bar write these states, and the dialogs below read them back. Finishing
 * runs through the incomplete-exercise warning into the rating dialog, which calls finishWorkout.
 * Cancelling stores the chosen item until a reason is picked.
 */
package app.workout.ui4

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import app.ui.workoutlist.ShowActionMenu as WorkoutActionMenu
import app.ui.workoutlist.ShowActionMenu as WorkoutActionsBottomSheet
import app.ui.workoutlist.WorkoutAction
import app.ui.workoutlist.WorkoutActionsProvider
import app.ui.workoutlist.WorkoutListItem
import workout.viewmodel.ActionsInWorkout
import workout.viewmodel.SeeWorkoutViewModel
import workout.ui.CreateAndEditBlockConfig
import workout.ui.EditBlockDialog
import workout.ui.EditSuperSerieDialog
import workout.ui.EditSuperSetConfig as SuperSetConfig
import app.ui.rating.RatingDialog
import app.ui.rating.DialogRatingBarConfig
import app.workout.ui.WorkoutListScreen
import loading.LoadingView
import app.dialog.ResultDialog
import dialogs.ResultDialogConfig
import app.dialog.TwoButtonDialog

/**
 * onBackPressed gets forced = true when the view model marks the workout as validated and false
 * from the system back button. The other lambdas are navigation callbacks that the sheet handlers
 * and list receive unchanged.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WorkoutScreen(
    seeWorkoutViewModel: SeeWorkoutViewModel,
    onBackPressed: (forced: Boolean) -> Unit,
    openAddOrReplaceExercise: (workoutExercise: WorkoutExerciseItem?) -> Unit,
    openAddOrReplaceExerciseInSuperSet: (associatedQuickExercise: WorkoutSuperSerieItem, workoutExercise: WorkoutExerciseItem?) -> Unit,
    openShowExercise: (exercise: WorkoutExerciseItem, dayName: WorkoutSuperSerieItem?) -> Unit,
    openSaveToMyWorkouts: (tag: String) -> Unit,
    openReorderWorkout: (workoutData: WorkoutDataDto) -> Unit,
    openReorderSuperSerie: (superSerie: WorkoutSuperSerieItem) -> Unit,
) {
    // collectAsState recomposes on each new uiState value. Lambdas that read state.value see the
    // latest state at the moment they run, not the state from when they were built.
    val state = seeWorkoutViewModel.uiState.collectAsState()
    // The sheet starts hidden. The handlers below receive sheetState together with coroutineScope,
    // because showing and hiding a ModalBottomSheetState are suspend calls.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    // Null means no element has opened the sheet, so the when inside the sheet falls to else and
    // the Box stays empty. Each sealed subtype picks a different menu and handler.
    val workoutActionsProvider = remember { mutableStateOf<WorkoutActionsProvider?>(null) }
    // CreateAndEditBlockConfig(false) is the closed state; both dismiss and accept of
    // EditBlockDialog reset it to this value.
    val createAndEditBlockConfig = remember { mutableStateOf(CreateAndEditBlockConfig(false)) }
    // A default SuperSetConfig is the closed state; dismissing or saving EditSuperSerieDialog
    // resets it to a fresh default.
    val superSetConfig = remember { mutableStateOf(SuperSetConfig()) }
    val showRatingDialog = remember { mutableStateOf(false) }
    // One state serves as both flag and payload: a non-null item opens the cancellation dialog and
    // is the item handed to handleCancellation.
    val showCancelDialog = remember { mutableStateOf<WorkoutListItem?>(null) }
    val showIncompleteDialog = remember { mutableStateOf(false) }
    // Null means the list has no active action mode. The cancellation dialog clears it on every
    // exit path, so picking a reason or closing also ends the mode.
    val actionsInWorkout = remember { mutableStateOf<ActionsInWorkout?>(null) }
    // The scope is tied to this composition, so sheet animations launched from click handlers stop
    // when the screen leaves.
    val coroutineScope = rememberCoroutineScope()
    // Resolved during composition so the text can be passed as a plain String into
    // ConfirmActionsContent.
    val editSuperSerieTxt = stringResource(
        id = R.string.txt_superserie_label
    )

    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier
                    .background(Color.Transparent, RectangleShape)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // The options shown in the sheet depend on which element opened it
                when (workoutActionsProvider.value) {
                    is WorkoutActionsProvider.EmptyItem -> {
                        // A list holding only blocks gives hasItems = true and hasExercises =
                        // false, because only EXERCISE and SUPERSERIES items count as exercises.
                        val hasItems = state.value.workoutItems.isNotEmpty()
                        val hasExercises = state.value.workoutItems.any {
                            it.type == WorkoutItemType.EXERCISE || it.type == WorkoutItemType.SUPERSERIES
                        }
                        // The third flag is true only from two items up, so a list with one item
                        // passes false and a list with three passes true.
                        WorkoutActionsBottomSheet(
                            WorkoutActionsProvider.createActions(
                                hasItems,
                                hasExercises,
                                state.value.workoutItems.size >= 2
                            ),
                            WorkoutMenuClickHandler(
                                coroutineScope,
                                openAddOrReplaceExercise,
                                openReorderWorkout,
                                seeWorkoutViewModel,
                                sheetState,
                                createAndEditBlockConfig,
                                actionsInWorkout,
                                openSaveToMyWorkouts
                            )
                        )
                    }
                    is WorkoutActionsProvider.BlockItem -> {
                        // A block always gets both edit and delete enabled, whatever the rest of
                        // the list holds.
                        WorkoutActionsBottomSheet(
                            mapOf(
                                WorkoutAction.EDIT to true,
                                WorkoutAction.DELETE to true
                            ),
                            BlockOptionsActionHandler(
                                coroutineScope,
                                seeWorkoutViewModel,
                                sheetState,
                                workoutActionsProvider,
                                createAndEditBlockConfig
                            )
                        )
                    }
                    is WorkoutActionsProvider.ExerciseItem -> {
                        // A standalone exercise gets the detail actions. Its handler can open the
                        // cancel dialog through showCancelDialog and replace the exercise through
                        // openAddOrReplaceExercise.
                        WorkoutActionsBottomSheet(
                            WorkoutActionsProvider.detailActions(true),
                            ExerciseOptionsActionHandler(
                                coroutineScope,
                                openShowExercise,
                                seeWorkoutViewModel,
                                openAddOrReplaceExercise,
                                sheetState,
                                workoutActionsProvider,
                                showCancelDialog
                            )
                        )
                    }
                    is WorkoutActionsProvider.SuperSerieRow -> {
                        // A super-series row uses the edit actions. Its handler also gets
                        // superSetConfig so it can open EditSuperSerieDialog, and
                        // openReorderSuperSerie for reordering inside the super-series.
                        WorkoutActionsBottomSheet(
                            WorkoutActionsProvider.editActions(),
                            SuperSerieMenuClickHandler(
                                coroutineScope,
                                openAddOrReplaceExerciseInSuperSet,
                                openReorderSuperSerie,
                                seeWorkoutViewModel,
                                sheetState,
                                workoutActionsProvider,
                                superSetConfig,
                                showCancelDialog
                            )
                        )
                    }
                    is WorkoutActionsProvider.ExerciseInSuperSerieRow -> {
                        // Same actions as a standalone exercise, but replacing goes through
                        // openAddOrReplaceExerciseInSuperSet so the new exercise stays inside its
                        // super-series.
                        WorkoutActionsBottomSheet(
                            WorkoutActionsProvider.detailActions(true),
                            SuperSerieExerciseMenuClickHandler(
                                coroutineScope,
                                openShowExercise,
                                openAddOrReplaceExerciseInSuperSet,
                                seeWorkoutViewModel,
                                sheetState,
                                workoutActionsProvider,
                                showCancelDialog
                            )
                        )
                    }
                    else -> {}
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
    ) {
        // This check runs on every recomposition of the sheet content, but onBackPressed(true)
        // runs once while closeScreen stays true; it takes precedence over loading, so a screen
        // marked for closing never shows the spinner.
        if (state.value.isWorkoutValidate) {
            // If isWorkoutValidate becomes false and later true again, the effect leaves and
            // re-enters composition and calls onBackPressed(true) a second time.
            LaunchedEffect(Unit) { onBackPressed(true) }
        } else if (state.value.loading) {
            // The full-screen white box covers the whole area, so no list content shows while
            // loading.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.white))
            ) {
                LoadingView(Modifier.align(Alignment.Center))
            }
        } else {
            // The regional configuration is read straight from the repository each time this
            // branch recomposes.
            val settings = seeWorkoutViewModel.settingsRepository.getRegionalConfiguration()
            val title = stringResource(id = R.string.txt_workout)
            // Keyed on the state holder and the callback. The holder from remember stays the same
            // across recompositions, so only a new onBackPressed rebuilds the handler.
            val onListBackPressed = remember(actionsInWorkout, onBackPressed) {
                ToggleSearchAction(actionsInWorkout, onBackPressed)
            }
            // Remembered so the list gets the same toggler instance across recompositions while
            // actionsInWorkout's holder stays the same.
            val onActionsInWorkoutChange = remember(actionsInWorkout) {
                WorkoutItemToggler(actionsInWorkout)
            }
            // The opener writes to one of the two config states, and EditBlockDialog or
            // EditSuperSerieDialog below then becomes visible.
            val onOpenEditDialog = remember(createAndEditBlockConfig, superSetConfig) {
                WorkoutItemEditDialogOpener(createAndEditBlockConfig, superSetConfig)
            }
            // showDetails gets !isWorkoutValidate, and that is always true here because the
            // validated case is handled above. The bottom bar builds ConfirmActionsContent and
            // invokes the result at once, so it renders from the current dialog, sheet and
            // selection states.
            WorkoutListScreen(
                settings = settings,
                onBackPressed = onListBackPressed,
                toolbarText = title,
                showDetails = !state.value.isWorkoutValidate,
                workoutItems = state.value.workoutItems,
                onClickElementToSheetMenu = WorkoutMenuOpener(coroutineScope, workoutActionsProvider, sheetState),
                actions = actionsInWorkout.value,
                onClickSelectItem = onActionsInWorkoutChange,
                contentBottomBar = {
                    ConfirmActionsContent(
                        actionsInWorkout,
                        state,
                        coroutineScope,
                        workoutActionsProvider,
                        sheetState,
                        seeWorkoutViewModel,
                        showIncompleteDialog,
                        showRatingDialog,
                        editSuperSerieTxt,
                        showCancelDialog
                    )()
                },
                openShowExercise = openShowExercise,
                workout = state.value.basicDataWorkout,
                onClickEditWorkoutItem = onOpenEditDialog,
                onFavoriteChanged = FlagUpdateAction(seeWorkoutViewModel),
            )
        }
    }

    // Visibility and mode come from one config. In edit mode with orderToEdit 3, accepting "Legs"
    // calls editBlock("Legs", 3); otherwise createBlock("Legs"). Both paths then close the dialog.
    EditBlockDialog(
        createAndEditBlockConfig.value.showDialog,
        isEditMode = createAndEditBlockConfig.value.isEdition,
        workoutEditBlockItem = createAndEditBlockConfig.value.nameToEdit,
        onDismiss = { createAndEditBlockConfig.value = CreateAndEditBlockConfig(false) },
        onAccept = { nameNewBlock ->
            if (createAndEditBlockConfig.value.isEdition) {
                seeWorkoutViewModel.editBlock(nameNewBlock, createAndEditBlockConfig.value.orderToEdit)
            } else {
                seeWorkoutViewModel.createBlock(nameNewBlock)
            }
            createAndEditBlockConfig.value = CreateAndEditBlockConfig(false)
        },
    )

    // A null name shows as an empty field. On save, orderToEdit is sent as the super-series id
    // before the config is reset, so the id is read while it is still set.
    EditSuperSerieDialog(
        superSetConfig.value.showDialog,
        { superSetConfig.value = SuperSetConfig() },
        superSetConfig.value.name ?: "",
        superSetConfig.value.numLaps,
        superSetConfig.value.restTime,
        onSaveClick = {
            val superSerieId = superSetConfig.value.orderToEdit
            seeWorkoutViewModel.editSuperSerie(it, superSerieId)
            superSetConfig.value = SuperSetConfig()
        },
    )

    // The dialog keeps no visibility of its own. It stays visible while currentSessionActive is
    // true and hides only after continueCurrentSession or discardCurrentSession changes that
    // state.
    TwoButtonDialog(
        state.value.currentSessionActive,
        title = stringResource(id = R.string.txt_information_label),
        infoMsg = stringResource(id = R.string.txt_current_session_workout_question),
        textBtnConfirm = stringResource(id = R.string.btn_txt_confirm),
        onClickBtnConfirm = { seeWorkoutViewModel.continueCurrentSession() },
        textBtnCancel = stringResource(id = R.string.btn_txt_cancel),
        onClickBtnCancel = { seeWorkoutViewModel.discardCurrentSession() },
    )

    // Visibility follows responseError. The only action is retryLoadWorkout, and no dismiss
    // callback is set here.
    ResultDialog(
        state.value.responseError,
        ResultDialogConfig(
            title = stringResource(id = R.string.txt_ops),
            subtitle = stringResource(id = R.string.txt_something_didnt_go_well),
            description = stringResource(id = R.string.msg_impossible_to_perform_the_action),
            info = stringResource(id = R.string.msg_remember_connection_status),
            primaryButtonText = stringResource(id = R.string.btn_txt_try_again),
            primaryButton = { seeWorkoutViewModel.retryLoadWorkout() },
        ),
        levelResultScreen = LevelResultScreen.ERROR,
    )

    // Three exits: validate all, then show rating; finish without validating, then show rating;
    // continue the session, which only closes the warning. validateAllExercises is called before
    // the dialogs switch.
    ResultDialog(
        showIncompleteDialog.value,
        ResultDialogConfig(
            title = stringResource(id = R.string.txt_warning),
            subtitle = stringResource(id = R.string.txt_exercises_not_validated),
            description = stringResource(id = R.string.txt_want_to_validate_them),
            primaryButtonText = stringResource(id = R.string.txt_answer_validate_all_exercise),
            secondaryButtonText = stringResource(id = R.string.txt_answer_finish_without_validating),
            tertiaryButtonText = stringResource(id = R.string.txt_answer_continue_session),
            primaryButton = {
                seeWorkoutViewModel.validateAllExercises()
                showIncompleteDialog.value = false
                showRatingDialog.value = true
            },
            secondaryButton = {
                showIncompleteDialog.value = false
                showRatingDialog.value = true
            },
            tertiaryButton = { showIncompleteDialog.value = false },
            showCloseButton = true,
            onClose = { showIncompleteDialog.value = false },
        ),
        levelResultScreen = LevelResultScreen.WARNING,
    )

    // A rating of 0 counts as no rating: 4 stars calls finishWorkout(4), 0 calls
    // finishWorkout(null). The second button finishes with no rating, and closing only hides the
    // dialog without finishing.
    RatingDialog(
        showRatingDialog.value,
        DialogRatingBarConfig(
            stringResource(id = R.string.txt_almost_done),
            stringResource(id = R.string.txt_tell_us_to_help),
            stringResource(id = R.string.txt_question_training_finished),
            onClickButton1 = { rating ->
                showRatingDialog.value = false
                seeWorkoutViewModel.finishWorkout(if (rating > 0) rating else null)
            },
            onClickButton2 = {
                showRatingDialog.value = false
                seeWorkoutViewModel.finishWorkout(null)
            },
            onClickClose = { showRatingDialog.value = false },
        ),
    )

    // Each reason button sends the stored item with its reason, then clears both the item and
    // actionsInWorkout. If the item is already null, handleCancellation is skipped, but both
    // states are still cleared.
    ResultDialog(
        showCancelDialog.value != null,
        ResultDialogConfig(
            title = stringResource(id = R.string.txt_ops),
            subtitle = stringResource(id = R.string.txt_tell_us_to_help),
            description = stringResource(id = R.string.txt_cancel_exercise_reason),
            primaryButtonText = stringResource(id = R.string.txt_its_very_difficult),
            secondaryButtonText = stringResource(id = R.string.txt_understand_exercise),
            tertiaryButtonText = stringResource(id = R.string.txt_not_suitable_for_me),
            primaryButton = {
                showCancelDialog.value?.let {
                    seeWorkoutViewModel.handleCancellation(it, CancellationReasonExercise.TOO_DIFFICULT)
                }
                showCancelDialog.value = null
                actionsInWorkout.value = null
            },
            secondaryButton = {
                showCancelDialog.value?.let {
                    seeWorkoutViewModel.handleCancellation(it, CancellationReasonExercise.DONT_UNDERSTAND)
                }
                showCancelDialog.value = null
                actionsInWorkout.value = null
            },
            tertiaryButton = {
                showCancelDialog.value?.let {
                    seeWorkoutViewModel.handleCancellation(it, CancellationReasonExercise.NOT_SUITABLE_FOR_ME)
                }
                showCancelDialog.value = null
                actionsInWorkout.value = null
            },
            showCloseButton = true,
            onClose = {
                showCancelDialog.value = null
                actionsInWorkout.value = null
            },
        ),
        levelResultScreen = LevelResultScreen.ERROR,
    )

    // A system back press always passes false, unlike the forced exit above when the workout is
    // validated.
    BackHandler {
        onBackPressed(false)
    }
}
