/*
 * Keeps a workout being built in two mutable fields, a name and an item list, and publishes
 * snapshots of them through a read-only state flow. Every edit ends in processWorkout, which
 * converts the name and items to workout data, serializes it to JSON with Gson, hands it to the
 * saveable manager and then replaces the whole UI state. deleteItem computes the shortened list
 * off the main thread before calling processWorkout. clearWorkout resets the fields to a fresh
 * timestamped name and an empty list but publishes nothing.
 */
package workout.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.support.DateUtils
import com.google.gson.Gson
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import com.zalnerix.common.entities.uimodel.workout.workoutlist.toWorkoutData
import repository.workout.WorkoutV2Repository
import usecase.SuperSerieUseCase
import usecase.WorkoutSaveableManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreateNewWorkoutViewModel(
    private val baseName: String,
    private val settingsRepository: SettingsRepository,
    internal val workoutRepository: WorkoutV2Repository,
    internal val manager: SuperSerieUseCase,
    internal val workoutSaveableManager: WorkoutSaveableManager,
): ViewModel() {

    /**
     * These two fields are the source of truth; the state flow only mirrors them when
     * processWorkout runs.
     */
    internal var workoutItems: List<WorkoutItem> = emptyList()
    internal var workoutName: String = ""

    data class StateCreateNewWorkout(
        val name: String = "",
        val workoutItems: List<WorkoutItem> = emptyList(),
        val currentSessionActive: Boolean = false,
        val loading: Boolean = false,
        val goToReorderWorkoutView: Boolean = false,
        val goToReorderSuperSerieView: Boolean = false,
        val superSerieSelected: WorkoutSuperSerieItem? = null
    )

    internal val mutableState: MutableStateFlow<StateCreateNewWorkout> =
        MutableStateFlow(StateCreateNewWorkout())
    val state: StateFlow<StateCreateNewWorkout> = mutableState.asStateFlow()

    /**
     * The new state is built from defaults, so currentSessionActive, loading and
     * superSerieSelected go back to false or null on every call.
     */
    suspend fun processWorkout(reorderWorkouts: Boolean, reorderSuper: Boolean) {
        val workoutData = WorkoutUiData(
            name = workoutName,
            isFavorite = false,
            details = ArrayList(workoutItems)
        )
        val workoutJson = Gson().toJson(workoutData.toWorkoutData())
        workoutSaveableManager.saveWorkout(workoutJson)
        mutableState.value = StateCreateNewWorkout(
            name = workoutName,
            workoutItems = workoutItems,
            goToReorderWorkoutView = reorderWorkouts,
            goToReorderSuperSerieView = reorderSuper
        )
    }

    /**
     * mutableState is left untouched, so observers keep seeing the old name and items until the
     * next processWorkout.
     */
    fun clearWorkout() {
        workoutName = generateWorkoutName()
        workoutItems = emptyList()
        workoutSaveableManager.clearWorkout()
    }

    fun deleteItem(itemIndex: Int) {
        viewModelScope.launch {
            // The removal runs on the Default dispatcher, and the result is assigned after
            // resuming on viewModelScope's main dispatcher.
            workoutItems = withContext(Dispatchers.Default) {
                manager.removeItem(itemIndex, workoutItems)
            }
            processWorkout(reorderWorkouts = false, reorderSuper = false)
        }
    }

    fun generateWorkoutName(): String {
        // The current instant is written as a UTC timestamp string, then reformatted twice: once
        // with the user's date pattern and once with "HH:mm", both with the time zone from
        // settings.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val formattedDate = dateFormat.format(Date())
        val userDateFormat: String = settingsRepository.getRegionalConfiguration().date
        // For a base name "Push" and a time of 14:05, this yields "Push - <user-formatted date>
        // 14:05".
        var name = "$baseName - %s %s"
        name = String.format(
            name,
            with(DateUtils) { formattedDate.reformatFromString(
                userDateFormat,
                settingsRepository.getTimeZoneData().getTimeZoneByIana()
            ) },
            with(DateUtils) { formattedDate.reformatFromString(
                "HH:mm",
                settingsRepository.getTimeZoneData().getTimeZoneByIana()
            ) }
        )
        return name
    }
}
