/*
 * Holds the editable state of one workout screen, a list of workout items plus the workout's basic
 * data, and publishes it to the UI through a state flow. On creation it restores a locally saved
 * workout if there is one and flags the session as active, so the UI can continue or discard it;
 * otherwise it calls loadWorkout. Most edits go through launchEdit, which runs them one at a time
 * under a mutex, computes a new item list on the IO dispatcher, assigns it to workoutItems, then
 * calls processWorkout to save it locally and publish a fresh UI state. Helper objects receive the
 * view model itself and work on its workoutItems and mutableUiState.
 */
package workout.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.ui.workoutlist.WorkoutAction
import app.ui.workoutlist.WorkoutListItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import repository.workout.WorkoutV2Repository
import usecase.SuperSerieUseCase
import usecase.WorkoutSaveableManager
import workout.ui.EditSuperSerieResult

class SeeWorkoutViewModel(
    argsWorkoutId                   : String,
    val settingsRepository          : SettingsRepository,
    val workoutRepository           : WorkoutV2Repository,
    val manager                     : SuperSerieUseCase,
    val workoutSaveableManager      : WorkoutSaveableManager
): ViewModel() {
    /**
     * Current item list; the edits below assign the list returned by the manager, and
     * processWorkout saves and publishes whatever this holds at that moment.
     */
    var workoutItems = emptyList<WorkoutItem>()
    var basicDataWorkout = BasicDataWorkout()
    val workoutId = argsWorkoutId

    /**
     * Internal rather than private, so the helper objects handed this view model can reach it; the
     * UI reads only uiState.
     */
    internal val mutableUiState = MutableStateFlow(StateSeeWorkoutUI())
    val uiState = mutableUiState.asStateFlow()

    /**
     * Guards every read-modify-write of workoutItems done through launchEdit.
     */
    private val editMutex = Mutex()

    /**
     * Each block runs in its own coroutine but holds editMutex for its whole run, so one edit's
     * read of workoutItems, IO work and write-back finish before the next starts. Without it, two
     * edits could start from the same list and the later assignment would drop the earlier change.
     */
    internal fun launchEdit(block: suspend () -> Unit) {
        viewModelScope.launch { editMutex.withLock { block() } }
    }

    init {
        viewModelScope.launch {
            // Loading is published first; the restored branch then replaces it with a state where
            // loading is false and only currentSessionActive is set.
            mutableUiState.value = StateSeeWorkoutUI(loading = true)
            // Restore the locally saved workout; load it otherwise
            val data = withContext(Dispatchers.IO) {
                workoutSaveableManager.getWorkoutAndFilled()
            }

            when {
                data != null -> {
                    basicDataWorkout = BasicDataWorkout(
                        name        = data.name,
                        isFavorite  = data.isFavorite,
                        workoutId   = workoutId,
                        description = data.description,
                        urlImage    = data.urlImage
                    )
                    workoutItems = data.details
                    // The restored items are not published here: the UI sees only
                    // currentSessionActive, and the list shows after continueCurrentSession.
                    mutableUiState.value = StateSeeWorkoutUI(
                        currentSessionActive = true
                    )
                }
                else -> viewModelScope.launch { loadWorkout() }
            }
        }
    }

    /** Back from the workout: the edits go to the server, then the screen closes. */
    fun updateWorkoutOnBackPress(onFinished: () -> Unit) {
        // Runs outside editMutex, so it does not wait for edits still queued in launchEdit.
        viewModelScope.launch { BackPressUpdateJob(this@SeeWorkoutViewModel, onFinished).run() }
    }

    /**
     * Every publish builds a whole new instance, so fields not passed fall back to these defaults;
     * the state from processWorkout, for example, has loading, both error flags and
     * currentSessionActive false.
     */
    data class StateSeeWorkoutUI(
        val loading                 : Boolean = false,
        val responseError           : Boolean = false,
        val favoriteIsError         : Boolean = false,
        val basicDataWorkout        : BasicDataWorkout = BasicDataWorkout(),
        val workoutItems            : List<WorkoutItem> = emptyList(),
        val isFavorite              : Boolean = false,
        val isWorkoutValidate       : Boolean = false,
        val currentSessionActive    : Boolean = false
    )

    /**
     * Wraps the action in SeeWorkoutMultipleActions and runs it under the edit lock;
     * optionSelected and cancelReason stay null for actions that need neither, as in
     * validateAllExercises.
     */
    fun launchCancellation(
        actionsInWorkout : ActionsInWorkout,
        optionSelected: String? = null,
        cancelReason: CancellationReasonExercise? = null
    ) {
        launchEdit {
            SeeWorkoutMultipleActions(
                cancelReason,
                actionsInWorkout,
                this@SeeWorkoutViewModel, optionSelected
            ).invokeSuspend()
        }
    }

    /**
     * Expects workoutItems to have been replaced already, and is called inside launchEdit by the
     * edits below.
     */
    suspend fun processWorkout(
        isListCompleted     : Boolean,
        isWorkoutValidate   : Boolean
    ) {
        // ArrayList(workoutItems) gives the saved data its own list object, separate from the one
        // workoutItems refers to.
        val workoutToSave = WorkoutUiData(
            name        = basicDataWorkout.name,
            description = basicDataWorkout.description,
            urlImage    = basicDataWorkout.urlImage,
            isFavorite  = basicDataWorkout.isFavorite,
            details     = ArrayList(workoutItems)
        )
        workoutSaveableManager.saveWorkoutData(workoutToSave)
        // Saving comes before publishing, so any change the UI shows has already been handed to
        // saveWorkoutData.
        mutableUiState.value = StateSeeWorkoutUI(
            basicDataWorkout    = basicDataWorkout,
            workoutItems        = workoutItems,
            isFavorite          = basicDataWorkout.isFavorite
        )
    }

    /**
     * The manager returns the whole new list with the state applied to every exercise of the super
     * series, and that list replaces workoutItems before the save.
     */
    fun updateAllExerciseStateInSuperSerie(
        superSerie          : WorkoutSuperSerieItem,
        newState            : StateExercise,
        cancellationReason  : CancellationReasonExercise?
    ) {
        launchEdit {
            workoutItems = withContext(Dispatchers.IO) {
                manager.updateAllExerciseStateInSuperSerie(
                    superSerie,
                    newState,
                    workoutItems,
                    cancellationReason
                )
            }
            processWorkout(
                isListCompleted     = false,
                isWorkoutValidate   = false
            )
        }
    }
    
    /**
     * Same path as above, but only exerciseToUpdate inside the super series gets the new state.
     */
    fun updateExerciseStateInSuperserie(
        superSerie          : WorkoutSuperSerieItem,
        exerciseToUpdate    : WorkoutExerciseItem,
        newState            : StateExercise,
        cancellationReason  : CancellationReasonExercise?
    ) {
        launchEdit {
            workoutItems = withContext(Dispatchers.IO) {
                manager.updateExerciseStateInSuperSerie(
                    superSerie,
                    exerciseToUpdate,
                    newState,
                    workoutItems,
                    cancellationReason
                )
            }
            processWorkout(
                isListCompleted     = false,
                isWorkoutValidate   = false
            )
        }
    }

    fun handleCancellation(
        workoutItem         : WorkoutListItem?,
        reasonCancellation  : CancellationReasonExercise,
    ) {
        // Each branch ends in launchEdit, directly or through launchCancellation or the super
        // series methods, so cancellations queue behind other edits; a null item or any other
        // subtype is ignored.
        when(workoutItem) {
            is WorkoutListItem.IndexItem -> {
                launchEdit {
                    // A single item: its index into workoutItems picks the exercise that is set to
                    // CANCELED.
                    updateExerciseStateCoroutine(
                        stateExercise = StateExercise.CANCELED,
                        position = workoutItem.index,
                        cancellationReason = reasonCancellation
                    )
                }
            }

            is WorkoutListItem.BlockItems -> {
                // A block: all items of the block's list go through one CANCEL_MULTIPLE action
                // with the same reason.
                launchCancellation(
                    ActionsInWorkout(
                        action      = WorkoutAction.CANCEL_MULTIPLE,
                        items       = workoutItem.list,
                    ),
                    cancelReason = reasonCancellation
                )
            }

            is WorkoutListItem.SuperSerieItem -> {
                updateAllExerciseStateInSuperSerie(
                    superSerie          = workoutItem.superSerie,
                    newState            = StateExercise.CANCELED ,
                    cancellationReason  = reasonCancellation
                )
            }

            is WorkoutListItem.ExerciseInSuperSerieItem -> {
                updateExerciseStateInSuperserie(
                    superSerie          = workoutItem.superSerie,
                    exerciseToUpdate    = workoutItem.exercise,
                    newState            = StateExercise.CANCELED ,
                    cancellationReason  = reasonCancellation
                )
            }

            else -> {}
        }
    }

    fun deleteItem(itemToDeleteIndex: Int) {
        launchEdit {
            // itemToDeleteIndex addresses workoutItems as it stands when the locked block runs,
            // not when deleteItem was called, so an earlier queued edit can shift which item it
            // points at.
            workoutItems = withContext(Dispatchers.IO){
                manager.deleteItem(
                    itemToDeleteIndex = itemToDeleteIndex,
                    workoutItem = workoutItems
                )
            }
            processWorkout(isListCompleted = false, isWorkoutValidate = false)
        }
    }

    /** A new block named by the member goes at the end of the workout, then the workout is saved. */
    fun createBlock(blockName: String) {
        launchEdit {
            // The list loadNewBlock returns replaces workoutItems.
            workoutItems = withContext(Dispatchers.IO) { loadNewBlock(blockName) }
            processWorkout(isListCompleted = false, isWorkoutValidate = false)
        }
    }

    /** Renames the block at the given position. */
    fun editBlock(blockName: String, position: Int) {
        // UpdateNameItemCoroutine receives the view model itself and runs under the edit lock like
        // the other edits.
        launchEdit { UpdateNameItemCoroutine(this@SeeWorkoutViewModel, blockName, position).update() }
    }

    /** Applies the edit dialog's name, laps and rest time to the super series at the given position. */
    fun editSuperSerie(superSerieInfo: EditSuperSerieResult, position: Int) {
        launchEdit {
            workoutItems = withContext(Dispatchers.IO) {
                // superSerieInfo.resTime becomes the new rest time, and position addresses the
                // super series within workoutItems.
                manager.editSuperSerie(
                    superSerieItemPosition = position,
                    newName = superSerieInfo.name,
                    newNumLaps = superSerieInfo.numLaps,
                    newRestTime = superSerieInfo.resTime,
                    workoutItems = workoutItems
                )
            }
            processWorkout(isListCompleted = false, isWorkoutValidate = false)
        }
    }

    /** Goes on with the session restored at start: its items are shown as they were saved. */
    fun continueCurrentSession() {
        // Publishes the items restored in init, which clears currentSessionActive and loading in
        // the same step.
        mutableUiState.value = StateSeeWorkoutUI(
            basicDataWorkout = basicDataWorkout,
            workoutItems = workoutItems,
            isFavorite = basicDataWorkout.isFavorite
        )
    }

    /** Drops the restored session and loads the workout again from the server. */
    fun discardCurrentSession() {
        // The saved copy is cleared before the reload is launched.
        workoutSaveableManager.clearWorkout()
        retryLoadWorkout()
    }

    fun retryLoadWorkout() {
        // Launched outside editMutex, so it does not wait for queued edits.
        viewModelScope.launch { loadWorkout() }
    }

    /** Marks every exercise of the workout as completed. */
    fun validateAllExercises() {
        // The list is read when this is called, then VALIDATE_MULTIPLE runs on it under the edit
        // lock.
        launchCancellation(ActionsInWorkout(action = WorkoutAction.VALIDATE_MULTIPLE, items = workoutItems))
    }

    /** Saves the session and validates the workout, with the member's rating (null when none). */
    fun finishWorkout(rating: Int?) {
        // Runs in its own coroutine outside editMutex, and passes rating on unchanged, null
        // included.
        viewModelScope.launch { setWorkoutValidate(rating) }
    }
}
