/*
 * Makes two AlreLiaApi calls against the center base URL: load pack data as an AlreLiaDbo, and
 * validate a reward code with a PUT. Both wrap thrown exceptions in Resource.Failure.
 */
package app.repository

import android.content.Context
import app.api2.AlreLiaApi
import app.common.result.Resource
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.AlreLiaDbo
import app.common.getBaseUrl

class VirtualRepository(
    private val context: Context,
    private val virtualApi: AlreLiaApi
) {

    suspend fun getVirtual(): Resource<AlreLiaDbo> =
        try {
            val response = virtualApi.getAlreLia(
                context.getBaseUrl(R.string.url_base_tg_center) + context.resources.getString(R.string.endpoint_get_packs)
            ).await()
            Resource.Success(response)
        } catch (exception: Exception) {
            Resource.Failure(null, exception)
        }

    /**
     * The HTTP status is checked here, so a server refusal comes back as Failure rather than
     * Success.
     */
    suspend fun setValidatedAlreLia(idServiceRewardCode: Int): Resource<Unit> =
        try {
            val url = context.getBaseUrl(R.string.url_base_tg_center) + context.getString(
                R.string.endpoint_rewards_vitual_video_validate, idServiceRewardCode
            )
            val request = virtualApi.putAlreLia(url).await()
            if (request.isSuccessful) {
                Resource.Success(Unit)
            } else {
                // Only the status code is reported; for example, a 404 yields the message "Code
                // Http -> 404". The error body is not read.
                Resource.Failure(null, Throwable("Code Http -> ${request.code()}"))
            }
        } catch (exception: Exception) {
            Resource.Failure(null, exception)
        }

}
