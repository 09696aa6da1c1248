/*
 * Shows and uploads one scale weighing. loadDetails maps the weighing to a list of detail rows for
 * detailsList. saveBasculeData converts the weighing to an API request, sends it on the IO
 * dispatcher and posts whether it succeeded. When weightData is null, neither method posts
 * anything.
 */
package app.weighing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.repository.SettingsRepository
import app.repository.health.SendWeightMeasurementsRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.health.WeightMeasurementData
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetails
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WeightDetailsViewModel(
    val weightData: WeightData?,
    private val sendWeightMeasurementsRepository: SendWeightMeasurementsRepository,
    val settingsRepository: SettingsRepository
): ViewModel(){

    /**
     * Set with value rather than postValue, so loadDetails must run on the main thread.
     */
    val detailsList = SingleLiveEvent<ArrayList<WeightDataDetails>>()

    val saveResult = SingleLiveEvent<Boolean>()

    /** Lists the details of the scale's weighing, when there is one. */
    fun loadDetails() {
        weightData?.let { detailsList.value = WeightDataMapper.getListWeightDetailsBascule(it) }
    }

    fun saveBasculeData(){
        // The request uses the synchronization date when there is one, otherwise the measurement
        // date. Proteins is wrapped as text, so 18.5 is sent as "{protein:18.5}". With no
        // weightData, saveResult is never posted.
        weightData?.let { weightData ->
            val weightRequest = WeightMeasurementData(
                weight = weightData.weight,
                bone = weightData.boneMass,
                bmi = weightData.imc,
                muscle = weightData.muscleMass,
                water = weightData.percentageWater,
                calories = weightData.calories,
                body = weightData.bodyFat,
                weightWithoutClothes = weightData.adiposity,
                restingMetabolism = weightData.basalMetabolism,
                date = weightData.dateSynchronization ?: weightData.date,
                proteins = "{protein:"+weightData.proteins+"}"
            )
            viewModelScope.launch {
                val resultado = withContext(Dispatchers.IO){
                    sendWeightMeasurementsRepository.sendMeasurements(weightRequest)
                }
                // Posts true only for Resource.Success; any other result posts false.
                saveResult.postValue((resultado is Resource.Success))

         }
        }
    }

}
