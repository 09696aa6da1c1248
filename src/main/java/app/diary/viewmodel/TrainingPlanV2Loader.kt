/*
 * Loads the V2 workout resume on the IO dispatcher, posting ResumeV2Loaded on Success and
 * ResumeUnavailable on Failure. TrainingPlanDataLoader starts it when the first resume request
 * fails with code 1001.
 */
package app.diary.viewmodel

import app.common.result.Resource
import com.zalnerix.common.entities.api.home.WorkoutV2ResumeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TrainingPlanV2Loader(private val viewModel: TrainingPlanViewModel) {

    suspend fun load() {
        val resumeResource = withContext(Dispatchers.IO) {
            viewModel.workoutResumeRepository.getWorkoutResumeV2()
        }
        if (resumeResource is Resource.Success) {
            val data = resumeResource.data as WorkoutV2ResumeData
            viewModel.resumeState.value =
                TrainingPlanViewModel.ResumeState.ResumeV2Loaded(data)
        } else if (resumeResource is Resource.Failure) {
            // A failure here yields ResumeUnavailable rather than ResumeError, so observers can
            // tell a failed V2 fallback from a failed first request.
            viewModel.resumeState.value =
                TrainingPlanViewModel.ResumeState.ResumeUnavailable
        }
    }
}
