/*
 * Sends an edited sport entry to the calendar repository off the main thread, then publishes
 * whether it succeeded through the view model's sportSaved event.
 */
package app.calendar.viewmodel

import app.common.result.Resource
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.calendar.ParamsRegisterNewActivityOrSport
import com.zalnerix.common.entities.api.training.series.EditSerie
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateSportCoroutine(exercise: Exercise, serie: EditSerie, viewModel: RegisterActivityInCalendarViewModel, observation:String) {
    val coroutineResponse = withContext(Dispatchers.IO) {
        // The ids come from the exercise, while the date, duration and distance come from the
        // serie. Distance is copied into meters as is, with no unit conversion here.
        val sport = ParamsRegisterNewActivityOrSport(
            codSport = exercise.idSport,
            codWorkoutAppointed = exercise.idExerciseDetail,
            observations = observation,
            datePerformed = serie.datePerformed,
            duration = serie.duration,
            meters = serie.distance
        )

        viewModel.calendarRepository.updateRegisterActivityOrSport(sport)
    }

    // Runs back on viewModelScope's main dispatcher after withContext returns. If the repository
    // throws, this line is skipped and nothing is posted.
    viewModel.sportSaved.value = coroutineResponse is Resource.Success
}
