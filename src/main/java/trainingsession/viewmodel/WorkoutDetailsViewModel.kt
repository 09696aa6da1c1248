package trainingsession.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.repository.SettingsRepository
import app.support.SingleLiveEvent
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.api.training.series.EditSerieData
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import kotlinx.coroutines.launch
import repository.training.EditSeriesRepository
import repository.training.TrainingRepository

/**
 * The series of one exercise of a workout (its header and detail ids): loads them into seriesData,
 * and saves every change, or marks the exercise done or set aside. A saved change asks the screen to reload (refresh); a failure posts error.
 */
class WorkoutDetailsViewModel(
    private val context: Context,
    private val settingsRepository: SettingsRepository,
    private val editSeriesRepository: EditSeriesRepository,
    private val trainingRepository: TrainingRepository,
) : ViewModel() {
    val seriesData: MutableLiveData<EditSerieData> = MutableLiveData()
    val resultScreen: SingleLiveEvent<ResultData> = SingleLiveEvent()
    val refresh: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val error: SingleLiveEvent<ResultData> = SingleLiveEvent()
    val loading: MutableLiveData<Boolean> = MutableLiveData()

    /** True while a load is running, or once the series came from the historical sessions instead. */
    var fetchingData = false

    val regionalConfig: RegionalConfigurationDataSettings get() = settingsRepository.getRegionalConfiguration()
    val timeZoneData: TimeZoneData get() = settingsRepository.getTimeZoneData()

    fun getExercisesDetails(workoutHeader: Int, idExerciseDetail: Long) {
        fetchingData = true
        request({ editSeriesRepository.getEditSeries(workoutHeader, idExerciseDetail) }) {
            fetchingData = false
            seriesData.value = it
        }
    }

    /** Changes how the series are entered (the execution type picked in the header). */
    fun changeSerieIndex(serieStatus: Int, idWorkoutHeader: Int, idDetail: Long) =
        request({ editSeriesRepository.changeTypeExecution(serieStatus, idWorkoutHeader, idDetail) }) { refresh.value = true }

    fun saveDeleteSerie(idWorkoutHeader: Int, idDetail: Long, editSerie: EditSerie) =
        request({ editSeriesRepository.deleteEditSeries(idWorkoutHeader, idDetail, editSerie) }) { refresh.value = true }

    /** Saves a serie the member added. */
    fun saveSerie(idWorkoutHeader: Int, idDetail: Long, serie: EditSerie) =
        request({ editSeriesRepository.addEditSeries(idWorkoutHeader, idDetail, serie) }) { refresh.value = true }

    /** Saves the new values of an existing serie. */
    fun saveEditSerie(idWorkoutHeader: Int, idDetail: Long, serie: EditSerie) =
        request({ editSeriesRepository.updateEditSeries(idWorkoutHeader, idDetail, serie) }) { refresh.value = true }

    /** Saves the exercise's note; the list is not reloaded, so the text being typed stays. */
    fun saveObservation(observation: String, idWorkoutHeader: Int, idDetail: Long) =
        request({ editSeriesRepository.updateObservations(observation, idWorkoutHeader, idDetail) }) {}

    /** Marks the exercise done in its session (the series screen's validate button). */
    fun validateExercise(exercise: Exercise) =
        request({ trainingRepository.validateExercise(exercise) }) { refresh.value = true }

    /** Sets the exercise aside in its session, after the member gave a reason (the server keeps none). */
    fun cancelExercise(exercise: Exercise) =
        request({ trainingRepository.cancelWorkout(exercise.numberWeek, exercise.numberDay, exercise.idExerciseDetail) }) { refresh.value = true }

    /** Also called from the note's timer thread: the launch brings it to the main thread before any LiveData is set. */
    private fun <T : Any> request(call: suspend () -> Resource<T>, onSuccess: (T) -> Unit) {
        viewModelScope.launch {
            loading.value = true
            val result = call()
            loading.value = false
            if (result is Resource.Success) {
                onSuccess(result.data)
            } else {
                fetchingData = false
                error.value = ResultData(
                    subtitle = context.getString(R.string.txt_generic_error_message),
                    level = LevelResultScreen.ERROR
                )
            }
        }
    }
}
