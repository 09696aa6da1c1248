package app.diary.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import diary.DiaryView
import app.facerecognition2.FaceRecognitionRepository
import app.home.repository.WorkoutResumeRepository
import app.repository.CentersRepository
import app.repository.DietRepository
import app.repository.LoginRepository
import app.repository.NotificationPushRepositoryImpl
import app.repository.SettingsRepository
import app.support.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

/**
 * Exposes only whether a settings refresh succeeded; the other repositories are held but not used
 * by the code shown here.
 */
class MainDiaryViewModel(
    val settingsRepository: SettingsRepository,
    val loginRepository: LoginRepository,
    val centersRepository: CentersRepository,
    val dietRepository: DietRepository,
    val workoutResumeRepository: WorkoutResumeRepository,
    val notificationPushRepositoryImpl: NotificationPushRepositoryImpl,
    val faceRecognitionRepository: FaceRecognitionRepository
) : ViewModel(), KoinComponent {

    /**
     * Lateinit: reading this before a caller assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var settingsOptions: ArrayList<DiaryView>
    val settingsUpdated = SingleLiveEvent<Boolean>()

    fun updateSettings() {
        viewModelScope.launch {
            // The fetch runs on the IO dispatcher and the result is posted back on the main
            // thread, as LiveData setValue requires.
            val response = withContext(Dispatchers.IO) {
                settingsRepository.fetchSettings()
            }
            // Any non-Success result, including Failure, is reported as false.
            settingsUpdated.value = response is Resource.Success
        }
    }
}
