package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.repository.DietRepository
import app.repository.SettingsRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.PersonalDataSettings
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.diet.GenerateDiet
import com.zalnerix.common.entities.api.diet.ResponseGenerateDiet
import com.zalnerix.diet.ui.fragments.DataDietStateSelected
import com.zalnerix.diet.ui.fragments.DataStateData
import com.zalnerix.diet.ui.fragments.State
import com.zalnerix.diet.ui.fragments.TGResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The diet form: the member's stored data to start from, and the request that generates the diet. */
class GenerateDietViewModel(
    private val dietRepository: DietRepository,
    private val settingsRepository: SettingsRepository,
) : ViewModel() {

    /** The member's personal data and units, as the settings hold them. */
    inner class PersonalData {
        fun settings(): PersonalDataSettings = settingsRepository.getPersonalData()
        fun units(): RegionalConfigurationDataSettings = settingsRepository.getRegionalConfiguration()
    }

    val personalData = PersonalData()
    val stateLiveData = MutableLiveData<State<DataStateData>>()
    // Each result is handled once: the form that comes back after the diet does not take its success again.
    val resultLiveData = SingleLiveEvent<TGResult<DataDietStateSelected>>()

    /** Refreshes the member's settings so the form starts from their latest data. */
    fun loadDietData() {
        stateLiveData.value = State.Loading
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { settingsRepository.updateSettings() }
            stateLiveData.value = if (result is Resource.Failure) State.Error(result.error) else State.Success(DataStateData(true))
            resultLiveData.value = TGResult(TGResult.IdResult.LOADED)
        }
    }

    fun generateDietRequest(generateDiet: GenerateDiet) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { dietRepository.generateDiet(generateDiet) }
            val generated = result is Resource.Success && (result.data as? ResponseGenerateDiet)?.result == true
            resultLiveData.value = if (generated) TGResult(TGResult.IdResult.SUCCESS, DataDietStateSelected(true))
            else TGResult(TGResult.IdResult.ERROR)
        }
    }
}
