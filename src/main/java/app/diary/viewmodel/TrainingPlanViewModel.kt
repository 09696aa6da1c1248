/*
 * Holds the dependencies and the resumeState LiveData shared by TrainingPlanDataLoader and
 * TrainingPlanV2Loader, which post every state.
 */
package app.diary.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.home.repository.WorkoutResumeRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.home.WorkoutResumeData
import com.zalnerix.common.entities.api.home.WorkoutV2ResumeData

class TrainingPlanViewModel(
    val workoutResumeRepository: WorkoutResumeRepository,
    val settingsRepository: SettingsRepository
) : ViewModel() {

    val resumeState = MutableLiveData<ResumeState>()

    /**
     * The two Loaded variants carry first and V2 resume data. ResumeUnavailable comes from a
     * failed V2 load, and ResumeError from a failed first load.
     */
    sealed class ResumeState {
        class ResumeLoaded(val resumeData: WorkoutResumeData) : ResumeState()
        class ResumeV2Loaded(val resumeV2Data: WorkoutV2ResumeData) : ResumeState()
        object ResumeUnavailable : ResumeState()
        object ResumeError : ResumeState()
    }

}
