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
import org.koin.core.component.get
import app.support.ConfigPromptOption
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.api.home.WorkoutResumeData
import preferences.PreferenceHolder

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
                settingsRepository.updateSettings()
            }
            // Any non-Success result, including Failure, is reported as false.
            settingsUpdated.value = response is Resource.Success
        }
    }

    /** Tells [onTraining] whether the member has a routine, may train on their own, or neither. */
    fun checkTrainingAction(onTraining: (TrainingMode, WorkoutResumeData?) -> Unit) {
        viewModelScope.launch { CheckTrainingActionCoroutine(onTraining, this@MainDiaryViewModel).execute() }
    }

    /** Tells [onDiet] whether today has a diet, one may be generated, or neither. */
    fun checkDietAction(onDiet: (DietAction, DietViewData?) -> Unit) {
        viewModelScope.launch { CheckDietActionCoroutine(onDiet, this@MainDiaryViewModel).execute() }
    }

    /** Keeps the member's answer to the facial access prompt, by its position in [ConfigPromptOption]. */
    fun onConfigModalSelection(option: ConfigPromptOption) {
        get<PreferenceHolder>().preferences.edit().putInt(KEY_FACIAL_CONFIG_CHOICE, option.ordinal).apply()
    }

    /** The stored answer to the facial access prompt, or -1 when none was given. */
    fun facialConfigChoice(): Int = get<PreferenceHolder>().preferences.getInt(KEY_FACIAL_CONFIG_CHOICE, -1)

    private companion object {
        const val KEY_FACIAL_CONFIG_CHOICE = "facialConfigChoice"
    }
}
