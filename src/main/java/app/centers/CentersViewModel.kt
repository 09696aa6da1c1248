package app.centers

import android.content.Context
import app.support.recordException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.CentersRepository
import app.support.SingleLiveEvent
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.CentersDataList
import kotlinx.coroutines.launch

class CentersViewModel(
    val context: Context,
    val centersRepository: CentersRepository
) : ViewModel() {

    val centersLiveData = SingleLiveEvent<CentersDataList>()
    val filteredCentersLiveData = SingleLiveEvent<CentersDataList>()
    /** The centre chosen in MyCentersFragment, published when its select button confirms it. */
    val selectedCenter = SingleLiveEvent<CentersData>()

    fun getCurrentCenter(): CentersData {
        // CenterPreferences keeps only the id and the name, so the address stays empty.
        return CentersData(
            centersRepository.getCenterId(),
            centersRepository.getCenterName()
        )
    }

    /**
     * Reports the exception with the custom id string and the repository's current center id and
     * name attached as extra fields.
     */
    fun logError(e: Exception) {
        recordException(
            e,
            mapOf(
                "idTgCustom" to context.getString(R.string.idTgCustom),
                "idCenter" to centersRepository.getCenterId(),
                "centerName" to centersRepository.getCenterName()
            )
        )
    }

    /**
     * Posts to [filteredCentersLiveData] the loaded centres whose name contains filter, ignoring
     * case; an empty filter posts them all.
     */
    fun filterCenters(filter: String) {
        val centers = centersLiveData.value.orEmpty().filter { filter.isEmpty() || it.name.contains(filter, true) }
        filteredCentersLiveData.postValue(CentersDataList().apply { addAll(centers) })
    }

    /** Loads the member's centres into [centersLiveData]; a failure leaves it as it was. */
    fun loadCenters() {
        viewModelScope.launch { SelectMyCenterAction(this@CentersViewModel)() }
    }
}
