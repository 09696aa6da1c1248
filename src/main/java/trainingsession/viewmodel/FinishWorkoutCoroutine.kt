/*
 * Finishes a workout through the training repository on the IO dispatcher and reports the outcome
 * on pageNumberLiveData. A Resource.Success posts its data and a Resource.Failure posts -1. When
 * validateCompleted is false, an empty exercise list is sent; otherwise the list is built from
 * sessionExercises, each entry a ValidateWorkout flagged true.
 */
package trainingsession.viewmodel

import com.zalnerix.common.entities.api.training.ValidateWorkout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.common.result.Resource

internal class FinishWorkoutCoroutine(
    private val viewModel: WorkoutSessionViewModel,
    private val validateCompleted: Boolean,
    private val sessionId: Int,
) {
    suspend operator fun invoke() {
        val finishWorkoutResult = withContext(Dispatchers.IO) {
            this@FinishWorkoutCoroutine.viewModel.trainingRepository.finishWorkout(
                numberWeek = sessionId,
                exercisesId = if (validateCompleted) {
                    // Every exercise except the completed ones that already have both dates set
                    this@FinishWorkoutCoroutine.viewModel.sessionExercises.filter {
                        // E.g. a completed exercise with dateValidation set but dateCancelation
                        // empty is still sent, as is every exercise that is not completed.
                        !(it.isCompleted && !it.dateValidation.isNullOrEmpty() && !it.dateCancelation.isNullOrEmpty())
                    }.mapTo(ArrayList()) { ValidateWorkout(it.idExerciseDetail, true) }
                } else {
                    arrayListOf()
                },
            )
        }

        // Results that are neither Success nor Failure leave pageNumberLiveData unchanged.
        when (finishWorkoutResult) {
            is Resource.Success -> {
                this@FinishWorkoutCoroutine.viewModel.pageNumberLiveData.value =
                    finishWorkoutResult.data
            }

            is Resource.Failure -> {
                this@FinishWorkoutCoroutine.viewModel.pageNumberLiveData.value =
                    -1
            }

            else -> Unit
        }
    }
}
