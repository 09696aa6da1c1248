package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.training.ObsaLinExerciseDetailsInfo

/**
 * The exercise library's exercise screens: the member's stored settings (units and time zone of
 * the rows) and the exercise(s) a details screen shows. A screen without a stored setting gets
 * the reason on [errors].
 */
class SelfTrainingViewModel(val appSettings: SettingsRepository) : ViewModel() {

    val errors: MutableLiveData<String> = MutableLiveData()
    val exercises: MutableLiveData<List<Exercise>> = MutableLiveData()

    /** The template's exercises carry every field the details show, so the chosen one is posted as is. */
    fun getExercises(info: ObsaLinExerciseDetailsInfo) {
        if (appSettings.hasSettings()) {
            exercises.value = listOf(info.exerciseSelect)
        } else {
            errors.value = "No settings stored"
        }
    }
}
