/*
 * Builds the screen for editing and running a booked workout from the view model's UI state.
 * Tapping an element of the list stores that element's actions provider and shows a modal bottom
 * sheet, and the sheet's menu depends on the provider's type. Each chosen action is passed to a
 * handler built from the same shared state holders. Those holders are remembered flags and configs
 * declared at the top of WorkoutScreen: a handler or the bottom bar sets one, and the matching
 * dialog near the end of the function renders from it and resets it. Finishing runs from the
 * bottom bar through the optional warning and the rating dialog to finishWorkout, whose callback
 * leaves with onBackPressed(true).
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.launch
import loading.LoadingView as LoadingIndicator
import app.ui.rating.DialogRatingBarConfig
import app.ui.rating.RatingDialog
import dialogs.ResultDialogConfig
import app.dialog.ResultDialog as ResultDialogLayout
import app.ui.workoutlist.WorkoutListItem as SelectedWorkoutExercise
import app.ui.workoutlist.WorkoutAction
import app.ui.workoutlist.ShowActionMenu as WorkoutActionMenu
import app.ui.workoutlist.WorkoutActionsProvider
import workout.ui.CreateAndEditBlockConfig
import workout.ui.EditBlockDialog
import workout.ui.EditSuperSerieDialog
import workout.ui.EditSuperSetConfig as SuperSetConfig
import app.workout.ui.WorkoutListScreen
import workout.viewmodel.BookingWorkoutViewModel
import workout.viewmodel.ActionsInWorkout as WorkoutItemSelection
import workout.viewmodel.BookingWorkoutViewModel.StateBookingWorkoutUI
import workout.viewmodel.editSuperSerie
import workout.viewmodel.finishWorkout
import workout.viewmodel.updateNameItem
import workout.viewmodel.CreateNewBlockLambda
import app.repository.SettingsRepository
import androidx.lifecycle.viewModelScope
import org.koin.androidx.compose.get

/**
 * The function owns no workout data: all lists and flags come from bookingWorkoutViewModel, and
 * the open* callbacks hand navigation to the caller. onBackPressed receives true after a finish or
 * a validated workout, and false when the user leaves in any other way.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WorkoutScreen(
    bookingWorkoutViewModel: BookingWorkoutViewModel,
    onBackPressed: (Boolean) -> Unit,
    openAddOrReplaceExercise: (WorkoutExerciseItem) -> Unit,
    openAddOrReplaceExerciseInSuperSet: (WorkoutSuperSerieItem, WorkoutExerciseItem?) -> Unit,
    openShowExercise: (WorkoutExerciseItem, WorkoutSuperSerieItem?) -> Unit,
    openReorderWorkout: (WorkoutDataDto) -> Unit,
    openReorderSuperSerie: (WorkoutSuperSerieItem) -> Unit
) {
    // The State object is kept as well as the delegated value because WorkoutBottomBar receives
    // the State itself and reads it when it needs it.
    val stateBookingWorkoutUiState = bookingWorkoutViewModel.uiState.collectAsState()
    val stateBookingWorkoutUi by stateBookingWorkoutUiState
    // The sheet starts hidden. It is shown only from onClickElementToSheetMenu, and every menu
    // action below launches a hide.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // This holds the provider of the element that opened the sheet. A value that matches none of
    // the when branches below leaves the sheet empty.
    val showBottomSheet = remember { mutableStateOf(WorkoutActionsProvider()) }
    // A config built with false is the closed state. Both dismiss and accept on EditBlockDialog
    // reset it to that value.
    val showCrudBlockDialog = remember { mutableStateOf(CreateAndEditBlockConfig(false)) }
    // The default SuperSetConfig is the closed state, and the super-series dialog resets to it on
    // dismiss and on save.
    val showCrudSuperSerieDialog = remember { mutableStateOf(SuperSetConfig()) }
    val showRatingDialog = remember { mutableStateOf(false) }
    // A non-null item opens the cancellation-reason dialog for that item. Every button of that
    // dialog sets it back to null.
    val showCancelDeleteExerciseDialog = remember { mutableStateOf<SelectedWorkoutExercise?>(null) }
    val showCancelFinishWorkoutDialog = remember { mutableStateOf(false) }
    // A non-null selection puts the list into selection mode. While it is set, the toolbar back
    // button only clears it, and closing the cancellation dialog also clears it.
    val cancelOptionBookingIsFinish = remember { mutableStateOf<WorkoutItemSelection?>(null) }
    val coroutineScope = rememberCoroutineScope()
    // stringResource can only be called during composition, so the label is resolved here and
    // passed to the bottom bar as plain text.
    val txt_superserie_label = stringResource(id = R.string.txt_superserie_label)

    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier
                    .background(Color.Transparent)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // The options shown depend on which element opened the sheet
                when (showBottomSheet.value) {
                    is WorkoutActionsProvider.EmptyItem -> {
                        // Only EXERCISE and SUPERSERIES items count here. For example, a list
                        // holding only block items gives false.
                        val hasExercises = stateBookingWorkoutUi.workoutItems.any {
                            it.type == WorkoutItemType.EXERCISE || it.type == WorkoutItemType.SUPERSERIES
                        }
                        // The last flag is true only when the list has at least two items of any
                        // type. For example, size 1 gives false and size 2 gives true.
                        WorkoutActionMenu(
                            WorkoutActionsProvider.createActions(
                                false,
                                hasExercises,
                                stateBookingWorkoutUi.workoutItems.size >= 2
                            )
                        ) { action ->
                            coroutineScope.launch { sheetState.hide() }
                            // A new handler is built on every tap and invoked at once with the
                            // action. The hide is launched in a coroutine and does not wait, so
                            // the handler runs while the sheet is still closing. The wrapper
                            // around openAddOrReplaceExercise drops a null item instead of passing
                            // it on.
                            BookingWorkoutActionHandler(
                                coroutineScope,
                                { it?.let(openAddOrReplaceExercise) },
                                openReorderWorkout,
                                bookingWorkoutViewModel,
                                sheetState,
                                showCrudBlockDialog,
                                cancelOptionBookingIsFinish
                            )(action)
                        }
                    }

                    is WorkoutActionsProvider.BlockItem -> {
                        // Block rows get a fixed menu with both edit and delete enabled.
                        WorkoutActionMenu(
                            mapOf(WorkoutAction.EDIT to true, WorkoutAction.DELETE to true)
                        ) { action ->
                            coroutineScope.launch { sheetState.hide() }
                            BlockActionHandler(
                                coroutineScope, bookingWorkoutViewModel, sheetState, showBottomSheet, showCrudBlockDialog
                            )(action)
                        }
                    }

                    is WorkoutActionsProvider.ExerciseItem -> {
                        // Like the other branches, this hands the sheet state and showBottomSheet
                        // to the handler, so the handler can change or close the menu itself.
                        WorkoutActionMenu(WorkoutActionsProvider.detailActions(true)) { action ->
                            coroutineScope.launch { sheetState.hide() }
                            ExerciseMenuAction(
                                coroutineScope,
                                openShowExercise,
                                bookingWorkoutViewModel,
                                openAddOrReplaceExercise,
                                sheetState,
                                showBottomSheet,
                                showCancelDeleteExerciseDialog
                            )(action)
                        }
                    }

                    is WorkoutActionsProvider.SuperSerieRow -> {
                        // The super-series handler gets both dialog holders: one opens the edit
                        // dialog, and the other asks for a cancellation reason.
                        WorkoutActionMenu(WorkoutActionsProvider.editActions()) { action ->
                            coroutineScope.launch { sheetState.hide() }
                            BookingSuperSerieActionHandler(
                                coroutineScope,
                                openAddOrReplaceExerciseInSuperSet,
                                openReorderSuperSerie,
                                bookingWorkoutViewModel,
                                sheetState,
                                showBottomSheet,
                                showCrudSuperSerieDialog,
                                showCancelDeleteExerciseDialog
                            )(action)
                        }
                    }

                    is WorkoutActionsProvider.ExerciseInSuperSerieRow -> {
                        // The same detail menu as a plain exercise is used here, but the handler
                        // receives the super-series open callback.
                        WorkoutActionMenu(WorkoutActionsProvider.detailActions(true)) { action ->
                            coroutineScope.launch { sheetState.hide() }
                            ExerciseSuperSerieActionHandler(
                                coroutineScope,
                                openShowExercise,
                                openAddOrReplaceExerciseInSuperSet,
                                bookingWorkoutViewModel,
                                sheetState,
                                showBottomSheet,
                                showCancelDeleteExerciseDialog
                            )(action)
                        }
                    }

                    else -> {}
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState
    ) {
        // Because the key is Unit, the effect runs once each time this branch enters composition,
        // not on every recomposition while the workout stays validated.
        if (stateBookingWorkoutUi.isWorkoutValidate) {
            LaunchedEffect(Unit) { onBackPressed(true) }
        } else if (stateBookingWorkoutUi.loading) {
            // While the state is loading, a full-screen white box with a centred indicator covers
            // the list.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.white))
            ) {
                LoadingIndicator(modifier = Modifier.align(Alignment.Center))
            }
        } else {
            // The settings repository is resolved through Koin and queried again on every
            // recomposition of this branch.
            WorkoutListScreen(
                settings = get<SettingsRepository>().getRegionalConfiguration(),
                onBackPressed = {
                    if (cancelOptionBookingIsFinish.value != null) {
                        // In selection mode, back leaves only the selection and the user stays on
                        // the screen.
                        cancelOptionBookingIsFinish.value = null
                    } else {
                        onBackPressed(false)
                    }
                },
                toolbarText = stringResource(id = R.string.txt_workout),
                workoutItems = stateBookingWorkoutUi.workoutItems,
                showDetails = true,
                onClickElementToSheetMenu = { actionsProvider ->
                    showBottomSheet.value = actionsProvider
                    coroutineScope.launch { sheetState.show() }
                },
                actions = cancelOptionBookingIsFinish.value,
                onClickSelectItem = WorkoutItemToggler(cancelOptionBookingIsFinish),
                contentBottomBar = {
                    // The bar opens the workout options, confirms a selection, or finishes: with
                    // exercises not validated it warns first, otherwise the rating opens.
                    WorkoutBottomBar(
                        cancelOptionBookingIsFinish,
                        stateBookingWorkoutUiState,
                        coroutineScope,
                        showBottomSheet,
                        sheetState,
                        bookingWorkoutViewModel,
                        showRatingDialog,
                        showCancelFinishWorkoutDialog,
                        txt_superserie_label,
                        showCancelDeleteExerciseDialog
                    )
                },
                openShowExercise = openShowExercise,
                workout = stateBookingWorkoutUi.basicDataWorkout,
                onClickEditWorkoutItem = WorkoutItemHandler(showCrudBlockDialog, showCrudSuperSerieDialog)
            )
        }
    }

    // One dialog serves both create and edit. The isEdition flag of the stored config decides
    // which view model call accept makes.
    EditBlockDialog(
        showDialog = showCrudBlockDialog.value.showDialog,
        isEditMode = showCrudBlockDialog.value.isEdition,
        workoutEditBlockItem = showCrudBlockDialog.value.nameToEdit,
        onDismiss = { showCrudBlockDialog.value = CreateAndEditBlockConfig(false) },
        onAccept = { nameNewBlock ->
            if (showCrudBlockDialog.value.isEdition) {
                // The index is copied into a local first. The config is reset just below, before
                // the launched coroutine runs, and the coroutine must not read the reset value.
                val blockIndex = showCrudBlockDialog.value.orderToEdit
                // The update runs in the view model's scope, so it goes on even if this composable
                // leaves composition.
                bookingWorkoutViewModel.viewModelScope.launch { bookingWorkoutViewModel.updateNameItem(nameNewBlock, blockIndex) }
            } else {
                // CreateNewBlockLambda builds a callable that is invoked at once, inside the view
                // model's scope.
                bookingWorkoutViewModel.viewModelScope.launch { CreateNewBlockLambda(bookingWorkoutViewModel, nameNewBlock)() }
            }
            showCrudBlockDialog.value = CreateAndEditBlockConfig(false)
        }
    )

    // orderToEdit is copied into a local before the launch for the same reason as the block
    // dialog: the config is reset to its default right after the launch. A null name is shown as
    // an empty field.
    EditSuperSerieDialog(
        isVisible = showCrudSuperSerieDialog.value.showDialog,
        onDismiss = { showCrudSuperSerieDialog.value = SuperSetConfig() },
        name = showCrudSuperSerieDialog.value.name ?: "",
        numLaps = showCrudSuperSerieDialog.value.numLaps,
        restTime = showCrudSuperSerieDialog.value.restTime,
        onSaveClick = {
            val superSerieIndex = showCrudSuperSerieDialog.value.orderToEdit
            bookingWorkoutViewModel.viewModelScope.launch { bookingWorkoutViewModel.editSuperSerie(it, superSerieIndex) }
            showCrudSuperSerieDialog.value = SuperSetConfig()
        }
    )

    // This dialog is visible while the UI state reports responseError. The retry button replaces
    // the whole state with a fresh one that keeps only the view model's workoutItems, so
    // responseError and every other field return to their defaults, and then leaves with false.
    ResultDialogLayout(
        isVisible = stateBookingWorkoutUi.responseError,
        config = ResultDialogConfig(
            title = stringResource(id = R.string.txt_ops),
            subtitle = stringResource(id = R.string.txt_something_didnt_go_well),
            description = stringResource(id = R.string.msg_impossible_to_perform_the_action),
            info = stringResource(id = R.string.msg_remember_connection_status),
            primaryButtonText = stringResource(id = R.string.btn_txt_try_again),
            primaryButton = {
                bookingWorkoutViewModel.stateFlow.value = StateBookingWorkoutUI(workoutItems = bookingWorkoutViewModel.workoutItems)
                onBackPressed(false)
            }
        ),
        levelResultScreen = LevelResultScreen.ERROR
    )

    // Both the primary and secondary answers close this warning and open the rating. Only the
    // primary one first applies VALIDATE_MULTIPLE to the full item list. The tertiary button and
    // the close button only hide the warning.
    ResultDialogLayout(
        isVisible = showCancelFinishWorkoutDialog.value,
        config = ResultDialogConfig(
            title = stringResource(id = R.string.txt_warning),
            subtitle = stringResource(id = R.string.txt_exercises_not_validated),
            description = stringResource(id = R.string.txt_want_to_validate_them),
            primaryButtonText = stringResource(id = R.string.txt_answer_validate_all_exercise),
            secondaryButtonText = stringResource(id = R.string.txt_answer_finish_without_validating),
            tertiaryButtonText = stringResource(id = R.string.txt_answer_continue_session),
            primaryButton = {
                // Marks every pending exercise as validated before asking for the rating
                bookingWorkoutViewModel.cancelMultipleExercises(
                    WorkoutItemSelection(WorkoutAction.VALIDATE_MULTIPLE, bookingWorkoutViewModel.workoutItems)
                )
                showCancelFinishWorkoutDialog.value = false
                showRatingDialog.value = true
            },
            secondaryButton = {
                showCancelFinishWorkoutDialog.value = false
                showRatingDialog.value = true
            },
            tertiaryButton = { showCancelFinishWorkoutDialog.value = false },
            showCloseButton = true,
            onClose = { showCancelFinishWorkoutDialog.value = false }
        ),
        levelResultScreen = LevelResultScreen.WARNING
    )

    // Every button hides the rating dialog first. The two finishing buttons then call
    // finishWorkout in the view model's scope, and the close button does nothing more.
    RatingDialog(
        visible = showRatingDialog.value,
        dialogConfig = DialogRatingBarConfig(
            title = stringResource(id = R.string.txt_almost_done),
            subtitle = stringResource(id = R.string.txt_tell_us_to_help),
            descriptionText = stringResource(id = R.string.txt_question_training_finished),
            onClickButton1 = { rating ->
                showRatingDialog.value = false
                // A rating of zero is sent as no rating
                bookingWorkoutViewModel.viewModelScope.launch {
                    // For example, a rating of 4 is passed as 4, while 0 or any negative value is
                    // passed as null. The lambda is given to finishWorkout, which is the only
                    // place here that leaves with true after a finish.
                    bookingWorkoutViewModel.finishWorkout({ onBackPressed(true) }, if (rating > 0) rating else null)
                }
            },
            onClickButton2 = {
                showRatingDialog.value = false
                bookingWorkoutViewModel.viewModelScope.launch { bookingWorkoutViewModel.finishWorkout({ onBackPressed(true) }, null) }
            },
            onClickClose = { showRatingDialog.value = false }
        )
    )

    // The three answers differ only in the reason they send for the stored item. Each one then
    // clears both the item and the list selection. Closing the dialog clears the same two values
    // without sending any reason.
    ResultDialogLayout(
        isVisible = showCancelDeleteExerciseDialog.value != null,
        config = ResultDialogConfig(
            title = stringResource(id = R.string.txt_ops),
            subtitle = stringResource(id = R.string.txt_tell_us_to_help),
            description = stringResource(id = R.string.txt_cancel_exercise_reason),
            primaryButtonText = stringResource(id = R.string.txt_its_very_difficult),
            secondaryButtonText = stringResource(id = R.string.txt_understand_exercise),
            tertiaryButtonText = stringResource(id = R.string.txt_not_suitable_for_me),
            primaryButton = {
                showCancelDeleteExerciseDialog.value?.let {
                    // let skips the call if the stored item is already null when the button is
                    // pressed.
                    bookingWorkoutViewModel.handleCancellation(it, CancellationReasonExercise.TOO_DIFFICULT)
                }
                showCancelDeleteExerciseDialog.value = null
                cancelOptionBookingIsFinish.value = null
            },
            secondaryButton = {
                showCancelDeleteExerciseDialog.value?.let {
                    bookingWorkoutViewModel.handleCancellation(it, CancellationReasonExercise.DONT_UNDERSTAND)
                }
                showCancelDeleteExerciseDialog.value = null
                cancelOptionBookingIsFinish.value = null
            },
            tertiaryButton = {
                showCancelDeleteExerciseDialog.value?.let {
                    bookingWorkoutViewModel.handleCancellation(it, CancellationReasonExercise.NOT_SUITABLE_FOR_ME)
                }
                showCancelDeleteExerciseDialog.value = null
                cancelOptionBookingIsFinish.value = null
            },
            showCloseButton = true,
            onClose = {
                showCancelDeleteExerciseDialog.value = null
                cancelOptionBookingIsFinish.value = null
            }
        ),
        levelResultScreen = LevelResultScreen.ERROR
    )

    // System back always leaves with false. Unlike the toolbar back button, it does not first
    // clear the selection mode.
    BackHandler {
        onBackPressed(false)
    }
}
