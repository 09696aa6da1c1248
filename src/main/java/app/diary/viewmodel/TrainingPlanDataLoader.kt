/*
 * Loads the workout resume on the IO dispatcher and maps the result onto
 * TrainingPlanViewModel.resumeState. Success posts ResumeLoaded. A Failure carrying error code
 * 1001 hands off to TrainingPlanV2Loader. Any other failure, including one with no ErrorData,
 * posts ResumeError.
 */
package app.diary.viewmodel

import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.home.WorkoutResumeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class TrainingPlanDataLoader(private val viewModel: TrainingPlanViewModel) {

    suspend fun load() {
        val resumeResource = withContext(Dispatchers.IO) {
            viewModel.workoutResumeRepository.getWorkoutResume()
        }
        if (resumeResource is Resource.Success) {
            val data = resumeResource.data as WorkoutResumeData
            viewModel.resumeState.value =
                TrainingPlanViewModel.ResumeState.ResumeLoaded(data)
        } else if (resumeResource is Resource.Failure) {
            val error = resumeResource.data as ErrorData?
            if (error != null) {
                // Error code 1001: fall back to the V2 workout resume
                if (error.code == 1001) {
                    // The V2 load runs as a separate coroutine in viewModelScope, so this load
                    // returns before it finishes, and resumeState stays unchanged until
                    // TrainingPlanV2Loader posts.
                    viewModel.viewModelScope.launch {
                        TrainingPlanV2Loader(viewModel).load()
                    }
                } else {
                    viewModel.resumeState.value =
                        TrainingPlanViewModel.ResumeState.ResumeError
                }
            } else {
                viewModel.resumeState.value = TrainingPlanViewModel.ResumeState.ResumeError
            }
        }
    }
}
