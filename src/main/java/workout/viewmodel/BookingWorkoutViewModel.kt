/*
 * Keeps the editable exercise list of one booked workout, identified by the workout and schedule
 * ids in accessToWorkout. It mirrors that list both to a UI state flow and to a JSON array of
 * bookings stored in shared preferences. On creation it looks for a stored entry matching both ids
 * and shows it, falling back to getWorkout when none is found. Each edit (cancelling, changing
 * state in a super-series, deleting) hands the current workoutItems to the SuperSerieUseCase on
 * the IO dispatcher, stores the returned list back into workoutItems, then calls
 * saveBookingToCache, which rewrites the stored entry and publishes a new state. workoutItems and
 * basicData are the shared state that these paths read and write.
 */
package workout.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.support.TimeFormatter
import app.ui.workoutlist.WorkoutAction
import app.ui.workoutlist.WorkoutListItem
import com.google.gson.Gson
import com.zalnerix.common.entities.api.workout.toWorkoutUiData
import com.zalnerix.common.entities.uimodel.timetablebooking.AccessToWorkout
import com.zalnerix.common.entities.uimodel.workout.workoutlist.ArrayBookingWorkoutDto
import com.zalnerix.common.entities.uimodel.workout.workoutlist.BookingWorkoutDto
import com.zalnerix.common.entities.uimodel.workout.workoutlist.BookingWorkoutUi
import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import com.zalnerix.common.entities.uimodel.workout.workoutlist.toWorkoutData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import repository.workout.WorkoutV2Repository as WorkoutRepository
import usecase.BookingWorkoutSaveableManager
import usecase.SuperSerieUseCase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class BookingWorkoutViewModel(
    internal val accessToWorkout: AccessToWorkout,
    private val settingsRepository: SettingsRepository,
    internal val workoutRepository: WorkoutRepository,
    internal val manager: SuperSerieUseCase,
    private val bookingWorkoutSaveableManager: BookingWorkoutSaveableManager
) : ViewModel() {

    /**
     * Current list of workout items. Every edit replaces it with the list returned by manager, and
     * saveBookingToCache copies it into both the stored booking and the published state.
     */
    internal var workoutItems: List<WorkoutItem> = emptyList()
    /**
     * Each emission assigns a whole new StateBookingWorkoutUI, so any field not passed falls back
     * to its default. Publishing the cached data therefore also clears loading.
     */
    internal val stateFlow = MutableStateFlow(StateBookingWorkoutUI())
    val uiState = stateFlow.asStateFlow()
    /**
     * Name, description and image of the workout, read back by saveBookingToCache. If it still
     * holds the default when an edit is saved, the stored entry gets the default values.
     */
    internal var basicData = BasicDataWorkout()

    init {

        // Publishes loading first, then reads the stored bookings off the main thread.
        viewModelScope.launch {
            stateFlow.value = StateBookingWorkoutUI(
                loading = true
            )
            // Yields the stored booking for this workout and schedule, or null when nothing is
            // stored or no entry matches.
            val workoutCached = withContext(Dispatchers.IO) {
                val jsonSessions = bookingWorkoutSaveableManager.preferencesStorage.sharedPreferences.getString(
                    bookingWorkoutSaveableManager.preferencesStorage.key,
                    null
                )
                if (jsonSessions != null) {
                    val gson = Gson()
                    gson.fromJson(
                        jsonSessions,
                        ArrayBookingWorkoutDto::class.java
                    ).firstOrNull {
                        // An entry matches only when both idWorkout and idShedudle are equal, and
                        // the first match wins.
                        it.accessToWorkout.idWorkout == accessToWorkout.idWorkout &&
                                it.accessToWorkout.idShedudle == accessToWorkout.idShedudle
                    }?.run {
                        BookingWorkoutUi(
                            accessToWorkout = this.accessToWorkout,
                            workout = workout.toWorkoutUiData()
                        )
                    }
                } else null
            }

            if (workoutCached != null) {
                // isFavorite is fixed to false, and a missing idWorkout becomes an empty string.
                basicData = BasicDataWorkout(
                    name = workoutCached.workout.name,
                    isFavorite = false,
                    workoutId = accessToWorkout.idWorkout ?: "",
                    description = workoutCached.workout.description,
                    urlImage = workoutCached.workout.urlImage
                )
                workoutItems = workoutCached.workout.details
                stateFlow.value = StateBookingWorkoutUI(
                    basicDataWorkout = basicData,
                    workoutItems = workoutItems
                )
            } else {
                // With no stored booking, loading is left to getWorkout in its own coroutine.
                viewModelScope.launch {
                    getWorkout()
                }
            }
        }

    }

    /**
     * Writes the current basicData and workoutItems as this booking's stored entry, then publishes
     * them. All bookings share one JSON array under preferencesStorage.key, so the whole array is
     * read, rebuilt and written back.
     */
    internal suspend fun saveBookingToCache() {
        val workoutBooking = BookingWorkoutUi(
            accessToWorkout = accessToWorkout,
            workout = WorkoutUiData(
                name = basicData.name,
                description = basicData.description,
                urlImage = basicData.urlImage,
                isFavorite = false,
                details = ArrayList(workoutItems)
            )
        )

        //Coger lo que hay en cache
        var arraySessions = arrayListOf<BookingWorkoutDto>()
        val jsonSessions = bookingWorkoutSaveableManager.preferencesStorage.sharedPreferences.getString(
            bookingWorkoutSaveableManager.preferencesStorage.key,
            null
        )
        if (jsonSessions != null) {
            val gson = Gson()
            val allBookings = gson.fromJson(jsonSessions, ArrayBookingWorkoutDto::class.java)
            // Builds the list to write back: the stored entries that pass the age check, minus
            // this booking's previous entry.
            arraySessions = ArrayList(
                allBookings.filter {
                    val firstAccess = it.dateFirstAccess
                    val parsedTime =
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).parse(
                            firstAccess
                        )
                    val currentTime = SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss'Z'",
                        Locale.getDefault()
                    ).parse(TimeFormatter.formatNow(TimeZone.getTimeZone("UTC")))
                    // An entry is kept only when TimeFormatter.isWithinMinutes, given the current
                    // time, the entry's parsed dateFirstAccess and 43800, returns false. Both
                    // times are parsed with the same pattern before the comparison.
                    val isGreaterThanHalfHour =
                        parsedTime?.let {
                            TimeFormatter.isWithinMinutes(
                                currentTime,
                                parsedTime,
                                43800
                            )
                        } == false
                    isGreaterThanHalfHour
                }.filter {
                    //No cogemos el workout que hemos seleccionado a guardar, para añadirlo solo con los cambios que se han nido sucediendo en el workout
                    !(it.accessToWorkout.idWorkout == workoutBooking.accessToWorkout.idWorkout
                            && it.accessToWorkout.idShedudle == workoutBooking.accessToWorkout.idShedudle)
                }
            )
        }

        // dateFirstAccess is set to the time of this save. A booking that is edited again
        // therefore gets a fresh timestamp rather than keeping its earlier one.
        val dateUtcNow = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            Locale.getDefault()
        ).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date())

        val sessionWorkoutDto = BookingWorkoutDto(
            dateFirstAccess = dateUtcNow,
            accessToWorkout = workoutBooking.accessToWorkout,
            workout = workoutBooking.workout.toWorkoutData()
        )
        // Appended last, after its old copy was filtered out, so the booking appears once and at
        // the end. For example, stored [A(w1,s1), B(w2,s1)] saved for w1/s1 becomes [B, new A].
        arraySessions.add(sessionWorkoutDto)

        val jsonStringSessions = Gson().toJson(arraySessions)
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        bookingWorkoutSaveableManager.preferencesStorage.sharedPreferences.edit()
            .putString(bookingWorkoutSaveableManager.preferencesStorage.key, jsonStringSessions)
            .apply()

        // Published after the write, with loading and the other flags back at their defaults.
        stateFlow.value = StateBookingWorkoutUI(
            basicDataWorkout = basicData,
            workoutItems = workoutItems
        )
    }

    /**
     * Deletes this booking's stored entry by the same two-id match and rewrites the array. It does
     * nothing if nothing is stored, and leaves uiState and workoutItems unchanged.
     */
    fun removeCachedBooking() {
        val bookingSearch = accessToWorkout
        val jsonSessions = bookingWorkoutSaveableManager.preferencesStorage.sharedPreferences.getString(
            bookingWorkoutSaveableManager.preferencesStorage.key,
            null
        )
        jsonSessions?.let {
            val gson = Gson()
            val arrayListBooking = gson.fromJson(jsonSessions, ArrayBookingWorkoutDto::class.java)
            val newArrayListBooking =
                arrayListBooking.filter {
                    !(it.accessToWorkout.idWorkout == bookingSearch.idWorkout && it.accessToWorkout.idShedudle == bookingSearch.idShedudle
                            )
                }
            val jsonList = Gson().toJson(newArrayListBooking)
            bookingWorkoutSaveableManager.preferencesStorage.sharedPreferences.edit()
                .putString(bookingWorkoutSaveableManager.preferencesStorage.key, jsonList)
                .apply()
        }
    }

    /**
     * Routes a cancellation by item kind. A block goes to processMultipleActions with
     * WorkoutAction.CANCEL_MULTIPLE and its item list. A single exercise or a whole super-series
     * goes through manager with StateExercise.CANCELED. An index item goes to
     * BookingUpdateExerciseStateCoroutine with CANCELED and its index. The reason is passed along
     * on every path.
     */
    fun handleCancellation(selectedItem: WorkoutListItem, reasonCancellation: CancellationReasonExercise) {
        when(selectedItem) {
            is WorkoutListItem.BlockItems -> {
                cancelMultipleExercises(
                    action = ActionsInWorkout(
                        action = WorkoutAction.CANCEL_MULTIPLE,
                        items = selectedItem.list
                    ),
                    exercise = reasonCancellation
                )
            }
            is WorkoutListItem.ExerciseInSuperSerieItem -> {
                updateExerciseStateInSuperserie(
                    superSerie = selectedItem.superSerie,
                    exerciseToUpdate = selectedItem.exercise,
                    newState = StateExercise.CANCELED,
                    cancellationReason = reasonCancellation
                )
            }
            is WorkoutListItem.IndexItem -> {
                viewModelScope.launch {
                    BookingUpdateExerciseStateCoroutine(this@BookingWorkoutViewModel, StateExercise.CANCELED, selectedItem.index, cancellationReason = reasonCancellation)
                }
            }
            is WorkoutListItem.SuperSerieItem -> {
                updateAllExerciseStateInSuperSerie(
                    superSerie = selectedItem.superSerie,
                    newState = StateExercise.CANCELED,
                    cancellationReason = reasonCancellation
                )
            }
        }
    }

    /**
     * Runs processMultipleActions in viewModelScope and returns at once; message and exercise may
     * be null.
     */
    fun cancelMultipleExercises(
        action: ActionsInWorkout,
        message: String? = null,
        exercise: CancellationReasonExercise? = null
    ) {
        viewModelScope.launch {
            processMultipleActions(exercise, action, message)
        }
    }

    fun updateAllExerciseStateInSuperSerie(
        superSerie: WorkoutSuperSerieItem,
        newState: StateExercise,
        cancellationReason: CancellationReasonExercise? = null
    ) {
        viewModelScope.launch {
            val updatingExercises = withContext(Dispatchers.IO) {
                manager.updateAllExerciseStateInSuperSerie(
                    superSerie = superSerie,
                    newState = newState,
                    items = workoutItems,
                    cancellationReason = cancellationReason
                )
            }
            // manager receives the list as it stood when the IO block started, and workoutItems is
            // replaced only after it returns. saveBookingToCache must follow so the stored entry
            // and uiState match the new list.
            workoutItems = updatingExercises
            saveBookingToCache()
        }
    }

    fun updateExerciseStateInSuperserie(
        superSerie: WorkoutSuperSerieItem,
        exerciseToUpdate: WorkoutExerciseItem,
        newState: StateExercise,
        cancellationReason: CancellationReasonExercise? = null
    ) {
        // Same flow as updateAllExerciseStateInSuperSerie, but manager is given exerciseToUpdate,
        // so the change targets that exercise within superSerie.
        viewModelScope.launch {
            val updatingExercises = withContext(Dispatchers.IO) {
                manager.updateExerciseStateInSuperSerie(
                    superSerie = superSerie,
                    exerciseToUpdate = exerciseToUpdate,
                    newState = newState,
                    items = workoutItems,
                    cancellationReason = cancellationReason
                )
            }
            workoutItems = updatingExercises
            saveBookingToCache()
        }
    }

    /**
     * indexToDelete is passed to manager.removeItem together with the current workoutItems. The
     * returned list replaces workoutItems and is then saved and published.
     */
    fun deleteItem(indexToDelete: Int) {
        viewModelScope.launch {
            workoutItems = withContext(Dispatchers.IO){
                manager.removeItem(indexToDelete, workoutItems)
            }
            saveBookingToCache()
        }
    }

    /**
     * Snapshot published through uiState. The init block sets loading to true before reading the
     * cache, and later emissions leave it at false.
     */
    data class StateBookingWorkoutUI(
        val loading: Boolean = false,
        val responseError: Boolean = false,
        val basicDataWorkout: BasicDataWorkout = BasicDataWorkout(),
        val workoutItems: List<WorkoutItem> = emptyList(),
        val isWorkoutValidate: Boolean = false,
        val currentSessionActive: Boolean = false
    )

}
