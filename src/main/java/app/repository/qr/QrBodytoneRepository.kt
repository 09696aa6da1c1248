/*
 * Sends a gym and client identifier pair, plus the stored user id, to the Bodytone integration
 * endpoint. The URL is the base URL plus the endpoint string, the request body holds user, client
 * and gym in that order, and any exception is returned as Resource.Failure.
 */
package app.repository.qr

import app.common.getBaseUrl as getUrl
import android.content.Context
import app.common.result.Resource
import app.network.api.QrBodytonePostApi
import app.repository.LoginRepository
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.integration.QrBodytoneRequest

class QrBodytoneRepository(
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val qrBodytoneApi: QrBodytonePostApi
) {
    suspend fun sendQrBodytone(gym: String, client: String): Resource<Unit> {
        return try {
            val urlHeader = context.getUrl(R.string.url_tg_integration)
            val endpointBodytoneIntegration = context.getString(R.string.endpoint_bodytone_integration)
            val request = urlHeader + endpointBodytoneIntegration
            val iUser = loginRepository.getStoredIdUser()

            // await suspends until the post finishes, so Success is returned only after it
            // completes.
            qrBodytoneApi.postQrBodytone(
                request,
                body = QrBodytoneRequest(iUser, client,gym)
            ).await()
            Resource.Success(data = Unit)
        } catch (e: Exception) {
            Resource.Failure(null, e)
        }
    }
}
