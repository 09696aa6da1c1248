/*
 * Exposes calendar register and update actions to the UI. Each public method starts a coroutine in
 * viewModelScope and passes its arguments to a top-level suspend function. The update and register
 * functions also receive this view model, so they can reach the repositories through its public
 * properties. Results come back by setting the SingleLiveEvent fields, as updateSportCoroutine
 * does with sportSaved, so callers observe those fields rather than any return value.
 */
package app.calendar.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.api.training.series.EditSerie
import kotlinx.coroutines.launch
import repository.training.CalendarRepository

class RegisterActivityInCalendarViewModel(
    val settingsRepository: SettingsRepository,
    val calendarRepository: CalendarRepository
) : ViewModel() {

    val isLoading = SingleLiveEvent<Boolean>()
    /**
     * Set to true only when the repository update returns Resource.Success, and false for any
     * other Resource (see updateSportCoroutine).
     */
    val sportSaved = SingleLiveEvent<Boolean>()
    val errorMessage = SingleLiveEvent<String>()
    val updateSaved = SingleLiveEvent<Boolean>()

    /** Loads the observations of a logged exercise; they arrive through errorMessage. */
    fun initObservationsInCalendarRegisterData(exercise: Exercise) {
        viewModelScope.launch { observationsInCalendarRegisterCoroutine(exercise) }
    }

    fun updateActivity(exercise: Exercise, serie: EditSerie, observation: String) {
        // The coroutine is cancelled if the view model is cleared, so a pending update may never
        // post its result.
        viewModelScope.launch { updateActivityCoroutine(exercise, serie, this@RegisterActivityInCalendarViewModel, observation) }
    }

    fun updateSport(exercise: Exercise, serie: EditSerie, observation: String) {
        viewModelScope.launch { updateSportCoroutine(exercise, serie, this@RegisterActivityInCalendarViewModel, observation) }
    }

    fun updateForeignExercise(exercise: Exercise, serie: EditSerie, observation: String) {
        viewModelScope.launch { updateForeignExerciseCoroutine(exercise, serie, this@RegisterActivityInCalendarViewModel, observation) }
    }

    /**
     * With the defaults, no serie, an empty observation and datePerformed -1 are passed unchanged
     * as serieSelected, comment and dayMillis. How -1 is read is decided by
     * registerActivityCoroutine.
     */
    fun registerActivity(
        activity: Activity,
        serie: EditSerie? = null,
        observation: String = "",
        datePerformed: Long = -1
    ) {
        viewModelScope.launch {
            registerActivityCoroutine(
                dayMillis = datePerformed,
                activity = activity,
                serieSelected = serie,
                viewModel = this@RegisterActivityInCalendarViewModel,
                comment = observation
            )
        }
    }

    /**
     * Mirrors registerActivity for a Sport, with the same defaults passed through.
     */
    fun registerSport(
        sport: Sport,
        serie: EditSerie? = null,
        observation: String = "",
        datePerformed: Long = -1
    ) {
        viewModelScope.launch {
            registerSportCoroutine(
                dayMillis=datePerformed,
                sport=sport,
                serieSelected=serie,
                viewModel=this@RegisterActivityInCalendarViewModel,
                comment=observation)
        }
    }

}
