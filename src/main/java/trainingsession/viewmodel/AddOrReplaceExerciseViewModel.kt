package trainingsession.viewmodel

import com.zalnerix.common.entities.api.training.Exercise
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.common.result.Resource

/**
 * Replaces an exercise, taking header, day and week from the exercise itself rather than from
 * weekNumber.
 */
internal class AddOrReplaceExerciseViewModel(
    private val viewModel: AddOrReplaceExerciseDetailViewModel,
    private val exercise: Exercise,
    private val weekNumber: Int,
) {
    suspend operator fun invoke() {
        val resource = withContext(Dispatchers.IO) {
            viewModel.addReplaceExerciseRepository.replaceElement(
                exercise = exercise,
                weekNumber = weekNumber,
                idWorkoutHeader = exercise.idWorkoutHeader,
                numberDay = exercise.numberDay,
                numberWeek = exercise.numberWeek,
            )
        }

        // Any non-Success result counts as not saved.
        viewModel.exerciseSavedLiveData.value = resource is Resource.Success
    }
}
