package app.centers

import android.content.Context
import app.support.recordException
import androidx.lifecycle.ViewModel
import app.repository.CentersRepository
import app.support.SingleLiveEvent
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.CentersDataList

class CentersViewModel(
    val context: Context,
    val centersRepository: CentersRepository
) : ViewModel() {

    val centersLiveData = SingleLiveEvent<CentersDataList>()
    val filteredCentersLiveData = SingleLiveEvent<CentersDataList>()

    fun getCurrentCenter(): CentersData {
        val centerPreferences = centersRepository.centerPreferences

        // The id goes through toInt() before it reaches CentersData; the third field is read
        // straight from sharedPreferences under centerPreferences.key, and an absent value becomes
        // "".
        return CentersData(
            centerPreferences.centerId().toInt(),
            centerPreferences.centerName(),
            centerPreferences.sharedPreferences.getString(centerPreferences.key, "").orEmpty()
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
}
