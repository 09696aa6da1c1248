/*
 * Renders the screen for building a workout session: an item list set over a modal bottom sheet
 * whose action menu depends on what was tapped, plus dialogs for blocks, super series, cancelling,
 * an already active session and errors. Workout data is read from and changed through
 * CreateNewWorkoutViewModel, while this composable keeps only UI flags in remembered state (open
 * dialogs, sheet type, the pending multi-item action). A list tap stores bottomSheetType and then
 * shows the sheet, and each menu handler hides the sheet before it acts. Choosing a multi-item
 * action puts the list and bottom bar into selection mode until that action is confirmed,
 * cancelled or backed out of. Data is loaded when the lifecycle reports ON_CREATE.
 */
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
import ui.components.DualChoiceRow as BottomButtons
import loading.LoadingView as LoadingIndicator
import app.dialog.ResultDialog
import dialogs.ResultDialogConfig
import app.dialog.TwoButtonDialog
import compose.effects.OnLifecycleEvent
import workout.viewmodel.ActionsInWorkout
import workout.viewmodel.CreateNewWorkoutViewModel
import app.ui.workoutlist.WorkoutActionsProvider as BottomSheetType
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import workout.viewmodel.finishWorkout
import com.zalnerix.common.entities.uimodel.workout.workoutlist.toWorkoutData
import androidx.lifecycle.viewModelScope
import org.koin.androidx.compose.get
import workout.viewmodel.DeleteExerciseSuperSerieAction
import workout.viewmodel.UndoSuperSerieLambda
import workout.viewmodel.createNewBlock
import workout.viewmodel.editSuperSerie
import workout.viewmodel.initData
import workout.viewmodel.processMultipleActionsCoroutine
import workout.viewmodel.updateNameItem
import app.ui.workoutlist.WorkoutAction
import app.ui.workoutlist.ShowActionMenu as WorkoutActionMenu
import workout.ui.CreateAndEditBlockConfig
import workout.ui.EditBlockDialog
import workout.ui.EditSuperSerieDialog
import workout.ui.EditSuperSetConfig as SuperSetConfig
import app.workout.ui.WorkoutListScreen
import kotlinx.coroutines.launch

/**
 * Navigation and saving are left to the caller through the callback parameters; edits, deletions
 * and undo go straight to the view model, either directly or through the suspend helpers imported
 * from its package.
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

    // Recomposes the whole screen whenever the view model's state flow emits, so the item list,
    // subtitle, confirm button and active-session dialog always follow the latest state.
    val state by createNewWorkoutViewModel.state.collectAsState()

    // The block dialog is hidden while showDialog is false, and it is reset to
    // CreateAndEditBlockConfig(false) both on dismiss and after accept, which also drops any edit
    // order or name.
    var dialogState by remember { mutableStateOf(CreateAndEditBlockConfig(false)) }
    // A default SuperSetConfig closes the super-series dialog; assigning a filled config opens it
    // prefilled for one super series.
    var showSuperSerieDialog by remember { mutableStateOf(SuperSetConfig()) }
    var showCancelDialog by remember { mutableStateOf(false) }
    var showOneButtonDialog by remember { mutableStateOf(false) }
    // Covers the screen with a loading view while a confirmed multi-item action is being
    // processed.
    var showLoading by remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    // Chooses which action menu the sheet renders; it must be set before sheetState.show() so the
    // sheet opens with the right menu.
    var bottomSheetType by remember { mutableStateOf(BottomSheetType()) }
    // The MutableState object itself is kept so WorkoutItemToggler can change the selection, while
    // the delegated var below reads and writes that same state; null means no selection mode.
    val actionSelectedState = remember { mutableStateOf<ActionsInWorkout?>(null) }
    var showActionSelectedDialog by actionSelectedState

    // Resolved here because stringResource is composable and can't be called inside the coroutine
    // that processes multiple actions.
    val superSerieLabel = stringResource(id = R.string.txt_superserie_label)

    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier
                    .background(Color.White, RectangleShape)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // The branch is chosen from the value at composition, while the click handlers
                // below read bottomSheetType again at the moment of the click.
                when (val sheetType = bottomSheetType) {
                    is BottomSheetType.EmptyItem -> {
                        // For one exercise: ADD_EXERCISE, CREATE_SUPER_SERIES, CREATE_BLOCK,
                        // DELETE_MULTIPLE and CANCEL_SESSION are offered but not REORDER, since 1
                        // < 2; for an empty list only ADD_EXERCISE, CREATE_BLOCK and
                        // CANCEL_SESSION remain.
                        val hasItems = state.workoutItems.isNotEmpty()
                        val hasExercises = state.workoutItems.any { it.type == WorkoutItemType.EXERCISE }
                        val canReorder = state.workoutItems.size >= 2
                        // Only the actions that make sense for the current items are offered.
                        val actions = mutableMapOf<WorkoutAction, Boolean>()
                        // mutableMapOf keeps insertion order, so entries are added in the order
                        // they should be listed.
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
                        // The hide runs in its own coroutine, so the chosen action starts at once
                        // without waiting for the sheet animation.
                        WorkoutActionMenu(actions) { action ->
                            scope.launch { sheetState.hide() }
                            when (action) {
                                WorkoutAction.ADD_EXERCISE -> openAddOrReplaceExercise(null)
                                // Starts selection mode with nothing selected; items are then
                                // added through onClickSelectItem and the choice is confirmed from
                                // the bottom bar.
                                WorkoutAction.CREATE_SUPER_SERIES ->
                                    showActionSelectedDialog = ActionsInWorkout(WorkoutAction.CREATE_SUPER_SERIES, emptyList())
                                WorkoutAction.CREATE_BLOCK ->
                                    dialogState = CreateAndEditBlockConfig(showDialog = true)
                                WorkoutAction.DELETE_MULTIPLE ->
                                    showActionSelectedDialog = ActionsInWorkout(WorkoutAction.DELETE_MULTIPLE, emptyList())
                                // ArrayList copies the view model's item list, so the reorder
                                // screen receives a snapshot under the current workout name,
                                // marked as not favourite.
                                WorkoutAction.REORDER ->
                                    openReorderWorkout(WorkoutUiData(name = createNewWorkoutViewModel.workoutName, isFavorite = false, details = ArrayList(createNewWorkoutViewModel.workoutItems)).toWorkoutData())
                                WorkoutAction.CANCEL_SESSION -> showCancelDialog = true
                                else -> Unit
                            }
                        }
                    }
                    is BottomSheetType.BlockItem -> {
                        WorkoutActionMenu(
                            mapOf(WorkoutAction.EDIT to true, WorkoutAction.DELETE to true)
                        ) { action ->
                            scope.launch { sheetState.hide() }
                            // Block, exercise and super-series rows are all deleted by their order
                            // value.
                            val item = (bottomSheetType as BottomSheetType.BlockItem).block
                            when (action) {
                                // Opens the shared block dialog in edit mode, prefilled with the
                                // block's name and keeping its order for the later rename.
                                WorkoutAction.EDIT -> dialogState = CreateAndEditBlockConfig(
                                    showDialog = true,
                                    isEdition = true,
                                    orderToEdit = item.order,
                                    nameToEdit = item.name
                                )
                                WorkoutAction.DELETE -> createNewWorkoutViewModel.deleteItem(item.order)
                                else -> Unit
                            }
                        }
                    }
                    is BottomSheetType.ExerciseItem -> {
                        WorkoutActionMenu(
                            mapOf(
                                WorkoutAction.SHOW_DETAILS to true,
                                WorkoutAction.REPLACE to true,
                                WorkoutAction.DELETE to true
                            )
                        ) { action ->
                            scope.launch { sheetState.hide() }
                            // Replacing passes the exercise to the add-or-replace screen, whereas
                            // ADD_EXERCISE in the empty menu passes null.
                            val item = (bottomSheetType as BottomSheetType.ExerciseItem).exercise
                            when (action) {
                                WorkoutAction.SHOW_DETAILS -> openShowExercise(item, null)
                                WorkoutAction.REPLACE -> openAddOrReplaceExercise(item)
                                WorkoutAction.DELETE -> createNewWorkoutViewModel.deleteItem(item.order)
                                else -> Unit
                            }
                        }
                    }
                    is BottomSheetType.SuperSerieRow -> {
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
                            val item = (bottomSheetType as BottomSheetType.SuperSerieRow).superSerie
                            when (action) {
                                // Prefills the super-series dialog with the current name, number
                                // of series and rest time; saving uses orderToEdit to find the
                                // item.
                                WorkoutAction.EDIT -> showSuperSerieDialog = SuperSetConfig(
                                    showDialog = true,
                                    orderToEdit = item.order,
                                    name = item.name,
                                    numLaps = item.numberOfSeries,
                                    restTime = item.restTime
                                )
                                WorkoutAction.ADD_EXERCISE -> openAddOrReplaceExerciseInSuperSet(item, null)
                                // Launched in viewModelScope, so undoing the super series lives as
                                // long as the view model rather than this composition; the lambda
                                // object is built and then invoked.
                                WorkoutAction.UNDO -> createNewWorkoutViewModel.viewModelScope.launch { UndoSuperSerieLambda(createNewWorkoutViewModel, item.order)() }
                                WorkoutAction.DELETE -> createNewWorkoutViewModel.deleteItem(item.order)
                                WorkoutAction.REORDER -> openReorderSuperSerie(item)
                                else -> Unit
                            }
                        }
                    }
                    is BottomSheetType.ExerciseInSuperSerieRow -> {
                        WorkoutActionMenu(
                            mapOf(
                                WorkoutAction.SHOW_DETAILS to true,
                                WorkoutAction.REPLACE to true,
                                WorkoutAction.DELETE to true
                            )
                        ) { action ->
                            scope.launch { sheetState.hide() }
                            // An exercise inside a super series carries its parent too, so
                            // details, replacement and deletion each get both.
                            val selected = bottomSheetType as BottomSheetType.ExerciseInSuperSerieRow
                            when (action) {
                                WorkoutAction.SHOW_DETAILS -> openShowExercise(selected.exercise, selected.superSerie)
                                WorkoutAction.REPLACE ->
                                    openAddOrReplaceExerciseInSuperSet(selected.superSerie, selected.exercise)
                                // Deletion of a nested exercise also runs in viewModelScope,
                                // through an action object built from the super series and
                                // exercise and then invoked.
                                WorkoutAction.DELETE ->
                                    createNewWorkoutViewModel.viewModelScope.launch { DeleteExerciseSuperSerieAction(createNewWorkoutViewModel, selected.superSerie, selected.exercise)() }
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
        // Resolved through Koin on each composition of the sheet content and passed on as the
        // list's regional settings.
        val settings = get<SettingsRepository>().getRegionalConfiguration()
        // A row tap stores the row's sheet type and shows the sheet; onClickSelectItem gets the
        // selection MutableState so list taps can change the chosen items.
        WorkoutListScreen(
            settings = settings,
            onBackPressed = {
                if (showActionSelectedDialog != null) {
                    // While in selection mode back only leaves that mode; a second back press
                    // reaches the caller's onBackPressed.
                    showActionSelectedDialog = null
                } else {
                    onBackPressed()
                }
            },
            toolbarText = stringResource(id = R.string.txt_my_session),
            subtitle = state.name,
            workoutItems = state.workoutItems,
            onClickElementToSheetMenu = { type ->
                bottomSheetType = type
                scope.launch { sheetState.show() }
            },
            actions = showActionSelectedDialog,
            onClickSelectItem = WorkoutItemToggler(actionSelectedState),
            contentBottomBar = {
                WorkoutActionDialog(
                    onConfirm = {
                        val action = showActionSelectedDialog
                        if (action == null) {
                            // With no action selected, the right button records the session and
                            // opens saving it under the id the server gave it.
                            scope.launch { createNewWorkoutViewModel.finishWorkout { id -> id?.let(saveWorkout) } }
                        } else {
                            // The loading view and selection mode are cleared only after
                            // processMultipleActionsCoroutine has returned, so the overlay stays
                            // up for the whole run.
                            showLoading = true
                            scope.launch {
                                processMultipleActionsCoroutine(createNewWorkoutViewModel, action, superSerieLabel)
                                showLoading = false
                                showActionSelectedDialog = null
                            }
                        }
                    },
                    onDismiss = {
                        if (showActionSelectedDialog != null) {
                            // The left button cancels selection mode when an action is pending;
                            // otherwise it opens the sheet with the general options menu.
                            showActionSelectedDialog = null
                        } else {
                            bottomSheetType = BottomSheetType.EmptyItem
                            scope.launch { sheetState.show() }
                        }
                    },
                    showConfirm = state.workoutItems.isNotEmpty(),
                    action = showActionSelectedDialog
                )
            },
            openShowExercise = openShowExercise,
            onClickEditWorkoutItem = { item ->
                if (item is WorkoutSuperSerieItem) {
                    // Editing from the list sends super series to their own dialog and any other
                    // item to the block dialog in edit mode.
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

    // The same dialog creates a block or renames one, depending on isEdition.
    EditBlockDialog(
        showDialog = dialogState.showDialog,
        isEditMode = dialogState.isEdition,
        workoutEditBlockItem = dialogState.nameToEdit,
        onDismiss = { dialogState = CreateAndEditBlockConfig(false) },
        onAccept = {
            if (dialogState.isEdition) {
                // The order is copied into a local before dialogState is reset below, so the
                // rename launched here still targets the right item.
                val order = dialogState.orderToEdit
                scope.launch { createNewWorkoutViewModel.updateNameItem(it, order) }
            } else {
                // A new block is created straight away, without launching a coroutine.
                createNewWorkoutViewModel.createNewBlock(it)
            }
            dialogState = CreateAndEditBlockConfig(false)
        }
    )

    // onSaveClick likewise copies orderToEdit into a local before resetting the config, and the
    // edit runs in the composition's scope.
    EditSuperSerieDialog(
        isVisible = showSuperSerieDialog.showDialog,
        onDismiss = { showSuperSerieDialog = SuperSetConfig() },
        name = showSuperSerieDialog.name.orEmpty(),
        numLaps = showSuperSerieDialog.numLaps,
        restTime = showSuperSerieDialog.restTime,
        onSaveClick = {
            val order = showSuperSerieDialog.orderToEdit
            scope.launch { createNewWorkoutViewModel.editSuperSerie(order, it) }
            showSuperSerieDialog = SuperSetConfig()
        }
    )

    // Confirming clears the workout in the view model and leaves the screen; cancelling only hides
    // this dialog.
    TwoButtonDialog(
        showDialog = showCancelDialog,
        title = stringResource(id = R.string.txt_cancel_registry),
        infoMsg = stringResource(id = R.string.txt_cancel_registry_workout_msg),
        textBtnConfirm = stringResource(id = R.string.btn_txt_confirm),
        onClickBtnConfirm = {
            createNewWorkoutViewModel.clearWorkout()
            onBackPressed()
        },
        textBtnCancel = stringResource(id = R.string.btn_txt_cancel),
        onClickBtnCancel = { showCancelDialog = false }
    )
    // Shown for as long as the view model state says a session is active. Confirm keeps the stored
    // session by writing a new state built from the view model's workoutName and workoutItems;
    // cancel clears it and loads the data again.
    TwoButtonDialog(
        showDialog = state.currentSessionActive,
        title = stringResource(id = R.string.txt_information_label),
        infoMsg = stringResource(id = R.string.txt_current_session_workout_question),
        textBtnConfirm = stringResource(id = R.string.btn_txt_confirm),
        onClickBtnConfirm = {
            createNewWorkoutViewModel.mutableState.value =
                CreateNewWorkoutViewModel.StateCreateNewWorkout(
                    name = createNewWorkoutViewModel.workoutName,
                    workoutItems = createNewWorkoutViewModel.workoutItems
                )
        },
        textBtnCancel = stringResource(id = R.string.btn_txt_cancel),
        onClickBtnCancel = {
            createNewWorkoutViewModel.clearWorkout()
            scope.launch { createNewWorkoutViewModel.initData() }
        }
    )

    // Error dialog whose only button hides it again.
    ResultDialog(
        isVisible = showOneButtonDialog,
        config = ResultDialogConfig(
            title = stringResource(id = R.string.txt_ops),
            subtitle = stringResource(id = R.string.txt_something_didnt_go_well),
            description = stringResource(id = R.string.msg_impossible_to_perform_the_action),
            info = stringResource(id = R.string.msg_remember_connection_status),
            primaryButtonText = stringResource(id = R.string.btn_txt_try_again),
            primaryButton = { showOneButtonDialog = false }
        ),
        levelResultScreen = LevelResultScreen.ERROR
    )

    // Full-size white box with a centred indicator, drawn only while showLoading is true.
    if (showLoading) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.white))
        ) {
            LoadingIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }

    // Loads the view model data when the lifecycle reports ON_CREATE; other lifecycle events are
    // ignored.
    OnLifecycleEvent { event ->
        if (event == Lifecycle.Event.ON_CREATE) {
            scope.launch { createNewWorkoutViewModel.initData() }
        }
    }
}

/**
 * Two-button bar for the bottom of the list. With no action the buttons read options and finalize;
 * with an action they read cancel and confirm.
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
    // Despite their names, confirmText labels the left button and finalText the right one.
    val finalText = if (action != null) stringResource(id = R.string.btn_txt_confirm)
        else stringResource(id = R.string.btn_txt_finalize)

    // The left button calls onDismiss and the right onConfirm; rightSelected follows showConfirm,
    // which WorkoutScreen sets only when the workout has items.
    BottomButtons(
        modifier = Modifier.fillMaxWidth(),
        leftText = confirmText,
        onClickLeft = onDismiss,
        rightText = finalText,
        rightSelected = showConfirm,
        onClickRight = onConfirm
    )
}
