package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.repository.SettingsRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.AddExercise
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import com.zalnerix.training.trainingsession.fragment.ExerciseParameters
import com.zalnerix.training.trainingsession.fragment.TrainingSessionEvent
import kotlinx.coroutines.launch
import repository.training.AddReplaceExerciseRepository
import repository.training.EditSeriesRepository

/**
 * Adds or replaces one centre activity or sport of a session, and records the serie done with it.
 * uiState tells the sport screen about loading, closing and errors; serieLiveData gets the
 * activity screen's serie once its request ends (null when it failed).
 */
class TrainingSessionViewModel(
    val settingsRepository: SettingsRepository,
    private val addOrReplaceRepository: AddReplaceExerciseRepository,
    private val editSeriesRepository: EditSeriesRepository
) : ViewModel() {
    val uiState: SingleLiveEvent<TrainingSessionEvent> = SingleLiveEvent()
    val serieLiveData: SingleLiveEvent<EditSerie?> = SingleLiveEvent()

    /** Action 0 adds [activity] to basicData's session day; 1 replaces basicData's exercise with it. */
    fun addOrReplaceSportActivity(action: Int, basicData: AddOrReplaceBasicData, activity: Activity, serie: EditSerie) {
        viewModelScope.launch {
            val replaced = basicData.exercise
            val result = if (action == 1 && replaced != null) {
                addOrReplaceRepository.replaceElement(replaced, activity.id, replaced.idWorkoutHeader, replaced.numberDay, replaced.numberWeek)
            } else {
                val toAdd = arrayListOf(AddExercise(activity.id, basicData.idWorkoutHeader, basicData.numberWeek, basicData.numberDay))
                addOrReplaceRepository.addExerciseActivityOrSportSession(basicData.idWorkoutHeader, toAdd)
            }
            serieLiveData.value = if (result is Resource.Success) serie else null
        }
    }

    /** Records a sport done outside the plan as a new serie of the session's exercise. */
    fun addExerciseHistorical(parameters: ExerciseParameters) = saveSerie(parameters, update = false)

    /** Records the serie of a sport the session already holds. */
    fun addOrReplaceAvailableExercise(parameters: ExerciseParameters) = saveSerie(parameters, update = true)

    private fun saveSerie(parameters: ExerciseParameters, update: Boolean) {
        uiState.value = TrainingSessionEvent.ShowContentLoading
        viewModelScope.launch {
            val result = if (update) {
                editSeriesRepository.updateEditSeries(parameters.idSerie, parameters.idSession.toLong(), parameters.exercise)
            } else {
                editSeriesRepository.addEditSeries(parameters.idSerie, parameters.idSession.toLong(), parameters.exercise)
            }
            uiState.value = TrainingSessionEvent.HideContentLoading
            uiState.value = if (result is Resource.Success) TrainingSessionEvent.CloseScreen else TrainingSessionEvent.ShowError
        }
    }
}
