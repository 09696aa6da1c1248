/*
 * Removes the serie with the given number from a copy of the exercise on the IO dispatcher and
 * renumbers the series after it. It then stores the copy and publishes it in a fresh UI state.
 */
package workout.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DetailExerciseEditableViewModel.deleteSerieCoroutine(serieNumber: Int) {
        exercise = withContext(Dispatchers.IO) {
            val copy = exercise.copy()
            val newSeries = copy.series.filterIndexed { index, serie ->
                serie.numberSerie != serieNumber
            }.toMutableList()
            copy.series = ArrayList(newSeries)
            // Renumber the series that followed the deleted one
            for (index in serieNumber - 1 until copy.series.size) {
                copy.series[index].numberSerie = index + 1
            }
            copy
        }
        uiState.value = DetailExerciseEditableViewModel.DetailExercisedWorkoutTemplateUiState(exercise = exercise)
    }
