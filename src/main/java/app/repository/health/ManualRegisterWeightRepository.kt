/*
 * Submits a manually entered weight for the stored user to the members service and reports the
 * outcome as a Resource. It returns Success(Unit) once the call completes and Failure carrying any
 * exception.
 */
package app.repository.health

import android.content.Context
import app.api.sync.WeightApi
import app.common.result.Resource
import app.repository.LoginRepository
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.health.ManualRegisterWeightData
import app.common.getBaseUrl

class ManualRegisterWeightRepository(
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val sendWeightMeasurementsApi: WeightApi
) {

    suspend fun saveManualRegisterWeight(weightMeasurement: ManualRegisterWeightData): Resource<Unit> {
        return try {
            // The user id comes from the login repository and fills the save-manual-scale-data
            // endpoint template, which is appended to the members base URL.
            val endpoint =
                context.getBaseUrl(R.string.url_base_members) +
                        context.getString(
                            R.string.endpoint_save_manual_scale_data,
                            loginRepository.getStoredIdUser()
                        )
            sendWeightMeasurementsApi.registerManualWeight(endpoint, weightMeasurement).await()
            Resource.Success(Unit)
        } catch (e: Exception) {
            Resource.Failure(error = e)
        }
    }
}
