/*
 * Posts a client token taken from scanned QR text to an integration endpoint for the stored user.
 * The token is cut from the QR text, combined with the user id into the request URL, and sent with
 * a custom header; every failure, including a malformed QR, is returned as Resource.Failure
 * instead of being thrown.
 */
package app.repository.qr

import app.common.getBaseUrl as getUrl
import android.content.Context
import app.common.result.Resource
import app.network.api.HeaderPostApi
import app.repository.LoginRepository
import com.proyecto.zapopanalcubo.R

class QRLifefitnessRepository(
    private val context: Context,
    private val qrLifefitnessApi: HeaderPostApi,
    private val loginRepository: LoginRepository
) {
    suspend fun sendQrLifefitnessLogin(qr: String): Resource<Unit> {
        var clientInfo = ""
        try {
            // For example a?l=ABC&x=1 yields ABC; text without l= throws on index 1, which is
            // caught and leaves the token empty.
            clientInfo = qr.split("l=")[1].split("&x")[0]
        } catch (e: Exception) {
            // A malformed QR leaves clientInfo empty and is reported as a failure below
        }
        return try {
            // Returning here still yields a Failure, so an empty token never reaches the network
            // call.
            if (clientInfo.isEmpty()) return Resource.Failure(null, Throwable())
            val urlHeader = context.getUrl(R.string.url_tg_integration)
            val iUser = loginRepository.getStoredIdUser()
            val request = urlHeader + context.getString(R.string.endpoint_qr_lifefitness, iUser, clientInfo)
            val idTgCustom = context.getString(R.string.idTgCustom)
            val header = mapOf("X-idtgcustom" to idTgCustom)
            qrLifefitnessApi.postUrlWithHeaders(request, header).await()
            Resource.Success(data = Unit)
        } catch (e: Exception) {
            Resource.Failure(null, e)
        }
    }
}
