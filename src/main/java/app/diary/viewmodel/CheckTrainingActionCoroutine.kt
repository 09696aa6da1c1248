/*
 * Fetches the workout resume on the IO dispatcher and reports a TrainingMode to onTrainingResult.
 * On success it reports ROUTINE with the data; otherwise it reports SELF_TRAINING or NOTHING,
 * depending on the center permission canMemberAssignWorkout.
 */
package app.diary.viewmodel

import app.common.result.Resource
import com.zalnerix.common.entities.api.home.WorkoutResumeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckTrainingActionCoroutine(
    private val onTrainingResult: (TrainingMode, WorkoutResumeData?) -> Unit,
    private val viewModel: MainDiaryViewModel
) {

    suspend fun execute() {
        val result = withContext(Dispatchers.IO) {
            viewModel.workoutResumeRepository.getWorkoutResume()
        }
        when (result) {
            is Resource.Success -> {
                // The cast lets null data through as a null resume but throws ClassCastException
                // if the data is of some other type.
                onTrainingResult(TrainingMode.ROUTINE, result.data as WorkoutResumeData?)
            }
            is Resource.Failure -> {
                val centerPermissions = viewModel.settingsRepository.getCenterSettingAndPermission().centerPermission
                if (centerPermissions.canMemberAssignWorkout) {
                    onTrainingResult(TrainingMode.SELF_TRAINING,null)
                } else {
                    onTrainingResult(TrainingMode.NOTHING,null)
                }
            }
        }
    }
}
