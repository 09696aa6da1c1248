/*
 * Sends an update for an existing calendar entry tied to an activity, taking duration, distance
 * and date straight from the given serie. The call runs on the IO dispatcher, and its outcome is
 * written to updateSaved as a success flag.
 */
package app.calendar.viewmodel

import app.common.result.Resource
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.calendar.ParamsRegisterNewActivityOrSport
import com.zalnerix.common.entities.api.training.series.EditSerie
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateActivityCoroutine(
    exercise: Exercise,
    serie: EditSerie,
    viewModel: RegisterActivityInCalendarViewModel,
    comment: String
) {
    val resource = withContext(Dispatchers.IO) {
        // The exercise supplies both the entry's detail id and its activity id, while the exercise
        // and sport ids stay null.
        val idExerciseDetail = exercise.idExerciseDetail
        val idActivity = exercise.idActivity

        val duration = serie.duration
        val kcal = serie.distance
        val datePerformed = serie.datePerformed

        // This uses the update call, not the register call, so an existing entry is changed rather
        // than a new one added.
        viewModel.calendarRepository.updateRegisterActivityOrSport(
           ParamsRegisterNewActivityOrSport(
                idExerciseDetail = idExerciseDetail,
                idExercise = null,
                idActivity = idActivity,
                idSport = null,
                comment = comment,
                datePerformed = datePerformed,
                duration = duration,
                distance = kcal
            )
        )
    }
    // Any Resource other than Success sets the flag to false.
    viewModel.updateSaved.value = (resource is Resource.Success)
}
