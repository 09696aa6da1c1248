package app.workout.ui4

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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import components.BottomButtons
import components.LoadingIndicator
import app.dialog.ResultDialog
import dialog.ResultDialogConfig
import dialog.TwoButtonDialog
import effects.OnLifecycleEvent
import workout.viewmodel.ActionsInWorkout
import workout.viewmodel.CreateNewWorkoutViewModel
import workoutactions.BottomSheetType
import app.ui.workoutlist.WorkoutAction
import app.ui.workoutlist.ShowActionMenu as WorkoutActionMenu
import workout.ui.CreateAndEditBlockConfig
import workout.ui.EditBlockDialog
import workout.ui.EditSuperSerieDialog
import workout.ui.EditSuperSetConfig as SuperSetConfig
import app.workout.ui.WorkoutListScreen
import kotlinx.coroutines.launch

/**
 * Edits a workout session. Holds local dialog and sheet state, and forwards navigation to the
 * caller.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WorkoutScreen(
    onBackPressed: () -> Unit,
    createNewWorkoutViewModel: CreateNewWorkoutViewModel,
    openAddOrReplaceExercise: (item: WorkoutExerciseItem?) -> Unit,
    openAddOrReplaceExerciseInSuperSet: (superSet: WorkoutSuperSerieItem, item: WorkoutExerciseItem?) -> Unit,
    openShowExercise: (item: WorkoutExerciseItem, superserie: WorkoutSuperSerieItem?) -> Unit,
    saveWorkout: (name: String) -> Unit,
    openReorderWorkout: (item: WorkoutDataDto) -> Unit,
    openReorderSuperSerie: (item: WorkoutSuperSerieItem) -> Unit
){

    // Every list, title and dialog below reads from this collected view model state.
    val state by createNewWorkoutViewModel.state.collectAsState()

    // `CreateAndEditBlockConfig(false)` is the hidden state; dismiss and confirm both reset to it.
    var dialogState by remember { mutableStateOf(CreateAndEditBlockConfig(false)) }
    // A default `SuperSetConfig()` is the hidden state, and the dialog resets to it.
    var showSuperSerieDialog by remember { mutableStateOf(SuperSetConfig()) }
    var showCancelDialog by remember { mutableStateOf(false) }
    var showOneButtonDialog by remember { mutableStateOf(false) }
    var showLoading by remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    var bottomSheetType by remember { mutableStateOf(BottomSheetType()) }
    // Null means no multi-item action is selected. A non-null value switches the list and the
    // bottom buttons into selection mode.
    var showActionSelectedDialog by remember { mutableStateOf<ActionsInWorkout?>(null) }

    // Resolved here because `stringResource` is composable and cannot be called inside the confirm
    // callback, where the label is passed to `launchAction`.
    val superSerieLabel = stringResource(id = R.string.txt_superserie_label)

    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier
                    .background(Color.White, RectangleShape)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // Copied into a local because a delegated `by` property cannot be smart cast, so
                // `is` checks on `bottomSheetType` itself would not narrow it.
                when (val sheetType = bottomSheetType) {
                    is BottomSheetType.General -> {
                        val hasItems = state.workoutItems.isNotEmpty()
                        // Creating a super series is offered only when at least one top-level item
                        // is an exercise.
                        val hasExercises = state.workoutItems.any { it.type == WorkoutItemType.EXERCISE }
                        // Reordering needs at least two items; with zero or one there is nothing
                        // to move.
                        val canReorder = state.workoutItems.size >= 2
                        // Only the actions that make sense for the current items are offered.
                        val actions = mutableMapOf<WorkoutAction, Boolean>()
                        actions[WorkoutAction.ADD_EXERCISE] = true
                        if (hasExercises) {
                            actions[WorkoutAction.CREATE_SUPER_SERIES] = true
                        }
                        actions[WorkoutAction.CREATE_BLOCK] = true
                        if (hasItems) {
                            actions[WorkoutAction.DELETE_MULTIPLE] = true
                        }
                        if (canReorder) {
                            actions[WorkoutAction.REORDER] = true
                        }
                        actions[WorkoutAction.CANCEL_SESSION] = true
                        WorkoutActionMenu(actions) { action ->
                            scope.launch { sheetState.hide() }
                            when (action) {
                                WorkoutAction.ADD_EXERCISE -> openAddOrReplaceExercise(null)
                                WorkoutAction.CREATE_SUPER_SERIES ->
                                    showActionSelectedDialog = ActionsInWorkout.CREATE_SUPER_SERIES
                                WorkoutAction.CREATE_BLOCK ->
                                    dialogState = CreateAndEditBlockConfig(showDialog = true)
                                WorkoutAction.DELETE_MULTIPLE ->
                                    showActionSelectedDialog = ActionsInWorkout.DELETE_MULTIPLE
                                WorkoutAction.REORDER ->
                                    openReorderWorkout(createNewWorkoutViewModel.getWorkoutData())
                                WorkoutAction.CANCEL_SESSION -> showCancelDialog = true
                                else -> Unit
                            }
                        }
                    }
                    is BottomSheetType.Block -> {
                        WorkoutActionMenu(
                            mapOf(WorkoutAction.EDIT to true, WorkoutAction.DELETE to true)
                        ) { action ->
                            scope.launch { sheetState.hide() }
                            val item = (bottomSheetType as BottomSheetType.Block).item
                            when (action) {
                                WorkoutAction.EDIT -> dialogState = CreateAndEditBlockConfig(
                                    showDialog = true,
                                    isEdition = true,
                                    orderToEdit = item.order,
                                    nameToEdit = item.name
                                )
                                WorkoutAction.DELETE -> createNewWorkoutViewModel.deleteItem(item)
                                else -> Unit
                            }
                        }
                    }
                    is BottomSheetType.Exercise -> {
                        WorkoutActionMenu(
                            mapOf(
                                WorkoutAction.SHOW_DETAILS to true,
                                WorkoutAction.REPLACE to true,
                                WorkoutAction.DELETE to true
                            )
                        ) { action ->
                            scope.launch { sheetState.hide() }
                            val item = (bottomSheetType as BottomSheetType.Exercise).item
                            when (action) {
                                WorkoutAction.SHOW_DETAILS -> openShowExercise(item, null)
                                WorkoutAction.REPLACE -> openAddOrReplaceExercise(item)
                                WorkoutAction.DELETE -> createNewWorkoutViewModel.deleteItem(item)
                                else -> Unit
                            }
                        }
                    }
                    is BottomSheetType.SuperSerie -> {
                        WorkoutActionMenu(
                            mapOf(
                                WorkoutAction.EDIT to true,
                                WorkoutAction.ADD_EXERCISE to true,
                                WorkoutAction.UNDO to true,
                                WorkoutAction.DELETE to true,
                                WorkoutAction.REORDER to true
                            )
                        ) { action ->
                            scope.launch { sheetState.hide() }
                            val item = (bottomSheetType as BottomSheetType.SuperSerie).item
                            when (action) {
                                WorkoutAction.EDIT -> showSuperSerieDialog = SuperSetConfig(
                                    showDialog = true,
                                    orderToEdit = item.order,
                                    name = item.name,
                                    numLaps = item.numberOfSeries,
                                    restTime = item.restTime
                                )
                                WorkoutAction.ADD_EXERCISE -> openAddOrReplaceExerciseInSuperSet(item, null)
                                WorkoutAction.UNDO -> createNewWorkoutViewModel.undoSuperSerie(item)
                                WorkoutAction.DELETE -> createNewWorkoutViewModel.deleteItem(item)
                                WorkoutAction.REORDER -> openReorderSuperSerie(item)
                                else -> Unit
                            }
                        }
                    }
                    is BottomSheetType.SuperSerieExercise -> {
                        WorkoutActionMenu(
                            mapOf(
                                WorkoutAction.SHOW_DETAILS to true,
                                WorkoutAction.REPLACE to true,
                                WorkoutAction.DELETE to true
                            )
                        ) { action ->
                            scope.launch { sheetState.hide() }
                            val selected = bottomSheetType as BottomSheetType.SuperSerieExercise
                            when (action) {
                                WorkoutAction.SHOW_DETAILS -> openShowExercise(selected.item, selected.superSerie)
                                WorkoutAction.REPLACE ->
                                    openAddOrReplaceExerciseInSuperSet(selected.superSerie, selected.item)
                                WorkoutAction.DELETE ->
                                    createNewWorkoutViewModel.deleteExerciseFromSuperSerie(selected.superSerie, selected.item)
                                else -> Unit
                            }
                        }
                    }
                    else -> Unit
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState
    ) {
        // Read from the repository on every recomposition of the sheet content.
        val settings = createNewWorkoutViewModel.settingsRepository.get()
        WorkoutListScreen(
            settings = settings,
            onBackPressed = {
                if (showActionSelectedDialog != null) {
                    showActionSelectedDialog = null
                } else {
                    onBackPressed()
                }
            },
            title = stringResource(id = R.string.txt_my_session),
            subtitle = state.name,
            items = state.workoutItems,
            showBackButton = true,
            onOptionsClick = { type ->
                bottomSheetType = type
                scope.launch { sheetState.show() }
            },
            actionSelected = showActionSelectedDialog,
            onActionSelected = { showActionSelectedDialog = it },
            bottomBar = {
                WorkoutActionDialog(
                    onConfirm = {
                        val action = showActionSelectedDialog
                        if (action == null) {
                            // With no action selected, the right button finishes the session and
                            // saves it under the current name.
                            saveWorkout(state.name)
                        } else {
                            showLoading = true
                            // The overlay stays up until the callback runs. A failure opens the
                            // error dialog, and selection mode is left whether the action
                            // succeeded or not.
                            createNewWorkoutViewModel.launchAction(action, superSerieLabel) { success ->
                                showLoading = false
                                showOneButtonDialog = !success
                                showActionSelectedDialog = null
                            }
                        }
                    },
                    onDismiss = {
                        if (showActionSelectedDialog != null) {
                            showActionSelectedDialog = null
                        } else {
                            bottomSheetType = BottomSheetType.General
                            scope.launch { sheetState.show() }
                        }
                    },
                    showConfirm = state.workoutItems.isNotEmpty(),
                    action = showActionSelectedDialog
                )
            },
            onExerciseClick = openShowExercise,
            onEditItem = { item ->
                if (item is WorkoutSuperSerieItem) {
                    showSuperSerieDialog = SuperSetConfig(
                        showDialog = true,
                        orderToEdit = item.order,
                        name = item.name,
                        numLaps = item.numberOfSeries,
                        restTime = item.restTime
                    )
                } else {
                    dialogState = CreateAndEditBlockConfig(
                        showDialog = true,
                        isEdition = true,
                        orderToEdit = item.order,
                        nameToEdit = item.name
                    )
                }
            }
        )
    }

    EditBlockDialog(
        showDialog = dialogState.showDialog,
        isEdition = dialogState.isEdition,
        name = dialogState.nameToEdit,
        onDismiss = { dialogState = CreateAndEditBlockConfig(false) },
        onConfirm = {
            if (dialogState.isEdition) {
                // In edit mode the block is identified by its order, not its name, so renaming
                // cannot hit another block with the same name.
                createNewWorkoutViewModel.launchNameUpdate(it, dialogState.orderToEdit)
            } else {
                createNewWorkoutViewModel.launchCreateBlock(it)
            }
            dialogState = CreateAndEditBlockConfig(false)
        }
    )

    EditSuperSerieDialog(
        showDialog = showSuperSerieDialog.showDialog,
        onDismiss = { showSuperSerieDialog = SuperSetConfig() },
        name = showSuperSerieDialog.name.orEmpty(),
        numLaws = showSuperSerieDialog.numLaps,
        restTime = showSuperSerieDialog.restTime,
        onConfirm = {
            createNewWorkoutViewModel.launchSuperSerieUpdate(it, showSuperSerieDialog.orderToEdit)
            showSuperSerieDialog = SuperSetConfig()
        }
    )

    TwoButtonDialog(
        show = showCancelDialog,
        title = stringResource(id = R.string.txt_cancel_registry),
        message = stringResource(id = R.string.txt_cancel_registry_workout_msg),
        confirmText = stringResource(id = R.string.btn_txt_confirm),
        onConfirm = {
            createNewWorkoutViewModel.clearWorkout()
            onBackPressed()
        },
        cancelText = stringResource(id = R.string.btn_txt_cancel),
        onCancel = { showCancelDialog = false }
    )
    // Shown for as long as the view model reports an active session. Confirm keeps that session's
    // name and items; cancel clears it and loads fresh data.
    TwoButtonDialog(
        show = state.currentSessionActive,
        title = stringResource(id = R.string.txt_information_label),
        message = stringResource(id = R.string.txt_current_session_workout_question),
        confirmText = stringResource(id = R.string.btn_txt_confirm),
        onConfirm = {
            createNewWorkoutViewModel.mutableState.value =
                CreateNewWorkoutViewModel.State(
                    name = createNewWorkoutViewModel.workoutName,
                    workoutItems = createNewWorkoutViewModel.workoutItems
                )
        },
        cancelText = stringResource(id = R.string.btn_txt_cancel),
        onCancel = {
            createNewWorkoutViewModel.clearWorkout()
            createNewWorkoutViewModel.initData()
        }
    )

    ResultDialog(
        show = showOneButtonDialog,
        config = ResultDialogConfig(
            title = stringResource(id = R.string.txt_ops),
            subtitle = stringResource(id = R.string.txt_something_didnt_go_well),
            message = stringResource(id = R.string.msg_impossible_to_perform_the_action),
            info = stringResource(id = R.string.msg_remember_connection_status),
            buttonText = stringResource(id = R.string.btn_txt_try_again),
            onButtonClick = { showOneButtonDialog = false }
        ),
        result = LevelResultScreen.ERROR
    )

    // Declared after the sheet layout so it draws over it, with an opaque background hiding the
    // list while an action runs.
    if (showLoading) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.white))
        ) {
            LoadingIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }

    // Data is loaded on `ON_CREATE` only, not on every recomposition.
    OnLifecycleEvent { event ->
        if (event == Lifecycle.Event.ON_CREATE) {
            createNewWorkoutViewModel.initData()
        }
    }
}

/**
 * Bottom bar with two buttons whose labels and roles depend on whether a multi-item action is
 * selected.
 */
@Composable
fun WorkoutActionDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    showConfirm: Boolean,
    action: ActionsInWorkout?
) {

    // While an action is selected the buttons cancel or confirm it; otherwise they open the options or finish.
    val confirmText = if (action != null) stringResource(id = R.string.btn_txt_cancel)
        else stringResource(id = R.string.txt_options)
    // The right button confirms the selected action or, with none selected, finishes the session.
    val finalText = if (action != null) stringResource(id = R.string.btn_txt_confirm)
        else stringResource(id = R.string.btn_txt_finalize)

    BottomButtons(
        modifier = Modifier.fillMaxWidth(),
        leftText = confirmText,
        onLeftClick = onDismiss,
        rightText = finalText,
        rightEnabled = showConfirm,
        onRightClick = onConfirm
    )
}
