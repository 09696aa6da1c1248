/*
 * Fills the exercise details list with one editable series row per series of the selected
 * exercise. The series list is built in an async child of the caller's scope while the title is
 * read, and then awaited. The regional and time zone settings come from the view model's app
 * settings. The resulting ExerciseDetailsAdapter is kept in fragment.playerHolder and attached to
 * the items list.
 */
package app.training

import app.training.adapter.ExerciseDetailsAdapter
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.api.training.series.EditSerieData
import com.zalnerix.common.entities.api.training.series.EditSerieList
import com.zalnerix.training.obsalin.fragment.ObsaLinExerciseDetailsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadEditSerieData(fragment: ObsaLinExerciseDetailsFragment) {
    val editSerieDataDeferred = async {
        val serieList = EditSerieList()
        val exercise = fragment.detailsState.exerciseInfo.exerciseSelect
        (0 until exercise.numberSerie).forEach { i ->
            serieList.add(
                EditSerie(
                    datePerformed = "",
                    id = 0,
                    distance = exercise.distance,
                    duration = exercise.timeDuration,
                    idWorkoutDetail = exercise.idExerciseDetail,
                    weight = exercise.weight,
                    load = exercise.weightKg,
                    numberRepetition = exercise.numberRepetition.orEmpty(),
                    position = i + 1,
                    rest = exercise.timeRestSeconds
                )
            )
        }
        EditSerieData(memberWorkoutDetails = serieList)
    }


    // A null exercise name becomes an empty title.
    val workoutTitle = fragment.detailsState.exerciseInfo.exerciseSelect.exercise.orEmpty()

    val editSerieData = editSerieDataDeferred.await()

    val exercise = fragment.detailsState.exerciseInfo.exerciseSelect
    val regionalSettings = fragment.getObsaLinViewModel().appSettings.getRegionalConfiguration()
    val timeZoneData = fragment.getObsaLinViewModel().appSettings.getTimeZoneData()

    fragment.playerHolder = ExerciseDetailsAdapter(
        workoutTitle,
        editSerieData,
        exercise,
        fragment,
        regionalSettings,
        timeZoneData
    )

    fragment.binding.items.adapter = fragment.playerHolder
}
