/*
 * Sends an update for an existing calendar entry tied to an exercise, taking duration, distance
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

suspend fun updateForeignExerciseCoroutine(
    exercise: Exercise,
    serie: EditSerie,
    viewModel: RegisterActivityInCalendarViewModel,
    comment: String
) {
    val resource = withContext(Dispatchers.IO) {
        val idExerciseDetail = exercise.idExerciseDetail
        // Here the exercise id is sent instead of an activity id, and both the activity and sport
        // ids stay null.
        val idExercise = exercise.idExercise

        val duration = serie.duration
        val kcal = serie.distance
        val datePerformed = serie.datePerformed

        val params = ParamsRegisterNewActivityOrSport(
            idExerciseDetail = idExerciseDetail,
            idExercise = idExercise,
            idActivity = null,
            idSport = null,
            comment = comment,
            datePerformed = datePerformed,
            duration = duration,
            distance = kcal
        )
        // This uses the update call, so the entry named by idExerciseDetail is changed rather than
        // added.
        viewModel.calendarRepository.updateRegisterActivityOrSport(params)
    }
    // Any Resource other than Success sets the flag to false.
    viewModel.updateSaved.value = (resource is Resource.Success)
}
