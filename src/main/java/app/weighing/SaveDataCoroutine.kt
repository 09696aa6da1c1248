/*
 * Saves a manually entered weight through the repository off the main thread. On success it also
 * updates the stored height, then posts the outcome to saveResult.
 */
package app.weighing

import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import com.google.gson.Gson
import com.zalnerix.common.entities.api.health.ManualRegisterWeightData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun ManualRegisterWeightViewModel.saveData(
    weight: Double,
    body: Double,
    muscle: Double,
    bones: Double,
    height: Int,
    date: String
){
    viewModelScope.launch {
        // The repository call runs on the IO dispatcher, and the code after it resumes on the
        // ViewModel scope's dispatcher.
        val resultado = withContext(Dispatchers.IO) {
            val request = ManualRegisterWeightData(
                date = date,
                weight = weight,
                height = height,
                body = body,
                muscle = muscle,
                bones = bones,
            )
            manualRegisterWeightRepository.saveManualRegisterWeight(request)
        }

        // Keep the stored personal data height in sync with the registered one
        if (resultado is Resource.Success) {
            val savedHeight = settingsRepository.getPersonalData().height
            // Heights are compared as doubles, so a stored 170.0 and an entered 170 count as
            // equal, and nothing is rewritten.
            if (savedHeight != height.toDouble()) {

                val personalData = settingsRepository.getPersonalData()
                personalData.height = height.toDouble()
                // The Gson round trip hands the settings copy a new instance of the same class
                // rather than the object just fetched.
                val newSetting = Gson().toJson(personalData)
                settingsRepository.saveSettings(settingsRepository.getSettings().copy(personalData = Gson().fromJson(newSetting, personalData.javaClass)))
            }
        }

        // Only Resource.Success posts true; any other Resource posts false.
        saveResult.postValue((resultado is Resource.Success))
    }
}
