/*
 * Appends one series to the exercise held by DetailExerciseEditableViewModel. The new list is
 * built on a copy of the exercise inside Dispatchers.IO. The copy is assigned back to exercise
 * only after the IO block returns. The UI state is then rebuilt from that updated exercise.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DetailExerciseEditableViewModel.addSerie() {
    exercise = withContext(Dispatchers.IO) {
        val exerciseClone = exercise.copy()
        // With no series yet, the first series is numbered 1 and has volume, intensity and effort
        // all unset.
        if (exerciseClone.series.isEmpty()) {
            exerciseClone.series = arrayListOf(
                WorkoutSeries.Builder()
                    .idWorkoutExercise(exercise.id)
                    .numberSerie(1)
                    .volumen(null, null)
                    .intensity(null, null).effort(null, null).build()
            )
        } else {
            // Otherwise the new series takes the last number plus one (last 3 gives 4) and repeats
            // the last series' volume, intensity and effort types and values.
            val seriesTmp = ArrayList(exerciseClone.series)
            seriesTmp.add(
                WorkoutSeries.Builder()
                    .idWorkoutExercise(exercise.id)
                    .numberSerie(
                        (exerciseClone.series.last().numberSerie + 1)
                    ).volumen(
                        seriesTmp.last().volumenType,
                        seriesTmp.last().volumenValue
                    )
                    .intensity(
                        seriesTmp.last().intensityType,
                        seriesTmp.last().intensityValue
                    ).effort(
                        seriesTmp.last().effortType,
                        seriesTmp.last().effortValue
                    ).build()
            )
            exerciseClone.series = seriesTmp
        }
        exerciseClone
    }
    uiState.value = DetailExerciseEditableViewModel.DetailExercisedWorkoutTemplateUiState(
        exercise = exercise
    )
}
