/*
 * Copies an edit result onto one series of the view model's exercise on the IO dispatcher,
 * changing that series in place, and then publishes a new UI state built from the exercise.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import workout.ui.EditSerieResult as SerieEditResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * UpdateSerieCoroutine
 *
 * Coroutine para actualizar datos de una serie específica.
 */
internal class UpdateSerieCoroutine(
    private val viewModel: DetailExerciseEditableViewModel,
    private val serieEditData: SerieEditResult
) {
    suspend operator fun invoke() {
        viewModel.exercise = (
            withContext(Dispatchers.IO) {
                // This WorkoutSeries only groups the edited values; its fields are copied onto the
                // existing series rather than the object being stored.
                val serie = WorkoutSeries(
                    serieEditData.idWorkoutExercise,
                    serieEditData.numberOfSerie,
                    serieEditData.volumenValue,
                    serieEditData.volumenType,
                    serieEditData.intensityValue,
                    serieEditData.intensityType,
                    serieEditData.effortValue,
                    serieEditData.effortType
                )
                // The exercise is changed in place and returned, so the assignment keeps the same
                // object; numberOfSerie 2, for example, edits the series whose numberSerie is 2.
                val exercise = viewModel.exercise
                // Lanza NoSuchElementException si la serie no existe en el ejercicio
                exercise.series.first { it.numberSerie == serie.numberSerie }.apply {
                    volumenValue = serie.volumenValue
                    volumenType = serie.volumenType
                    intensityValue = serie.intensityValue
                    intensityType = serie.intensityType
                    effortValue = serie.effortValue
                    effortType = serie.effortType
                }
                exercise
            }
        )
        viewModel.uiState.value = DetailExerciseEditableViewModel.DetailExercisedWorkoutTemplateUiState(exercise = viewModel.exercise)
    }
}
