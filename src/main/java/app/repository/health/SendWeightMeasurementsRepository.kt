/*
 * Sends one scale weight measurement to the general base URL, packaged with the login token and
 * the selected center id, and turns the result into a Resource. Any exception becomes Failure
 * instead of propagating, including one raised while reading preferences or building the URL.
 */
package app.repository.health

import android.content.Context
import app.api.sync.WeightApi
import app.common.result.Resource
import app.preferences.CenterPreferences
import app.preferences.LoginPreferences
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.health.SendWeightMeasurementsData
import com.zalnerix.common.entities.api.health.WeightMeasurementData
import app.common.getBaseUrl

class SendWeightMeasurementsRepository(
    private val context: Context,
    private val sendWeightMeasurementsApi: WeightApi,
    private val loginPreferences: LoginPreferences,
    private val selectedCenterPreferences: CenterPreferences
) {

    suspend fun sendMeasurements(weightMeasurement: WeightMeasurementData): Resource<Unit> {
        return try {
            // Token and center id are read at call time, so the request uses whatever login and
            // center are current when sendMeasurements runs.
            val token = loginPreferences.token
            val centerId = selectedCenterPreferences.centerId
            val endpoint =
                context.getBaseUrl(R.string.url_base) +
                        context.getString(R.string.endpoint_send_weighing)
            val sendWeightMeasurementsData = SendWeightMeasurementsData(
                token = token,
                centerId = centerId,
                weightMeasurement = weightMeasurement
            )
            sendWeightMeasurementsApi.sendWeightMeasurements(
                url = endpoint,
                data = sendWeightMeasurementsData
            ).await()
            Resource.Success(Unit)
        } catch (e: Exception) {
            Resource.Failure(error = e)
        }
    }

}
