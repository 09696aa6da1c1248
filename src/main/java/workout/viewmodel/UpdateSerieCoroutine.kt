package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import workout.ui.SerieEditResult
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
        viewModel.setExercise(
            withContext(Dispatchers.IO) {
                // Builds a WorkoutSeries from the edit result only to read its fields; it is never
                // added to the exercise.
                val serie = WorkoutSeries(
                    serieEditData.workoutExerciseId,
                    serieEditData.serieNumber,
                    serieEditData.volumeValue,
                    serieEditData.volumeType,
                    serieEditData.intensityValue,
                    serieEditData.intensityType,
                    serieEditData.effortValue,
                    serieEditData.effortType
                )
                val exercise = viewModel.getExercise()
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
        // Emits a fresh ui state after setExercise so observers see the edited exercise; it is
        // read again through getExercise rather than reusing the local value.
        viewModel.uiState.value = DetailExerciseEditableViewModel.DetailExerciseUiState(viewModel.getExercise(), 1)
    }
}
