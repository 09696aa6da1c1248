/*
 * Deletes the current user's account through the delete-me endpoint and maps the HTTP status code
 * to a Resource.
 */
package app.settings.repository

import android.content.Context
import com.proyecto.zapopanalcubo.R
import app.common.result.Resource
import app.network.api2.ResourceDeleteApi
import app.support.DimensionConstants
import app.common.getBaseUrl as baseUrl

class DeleteAccountRepository(private val context: Context, private val deleteAccountApi: ResourceDeleteApi) {

    suspend fun deleteAccount(): Resource<Unit> {
        return try {
            val url = "${context.baseUrl(R.string.url_base_members)}" +
                    context.getString(R.string.endpoint_delete_me)
            // Exceptions from building the URL or awaiting the call become a Failure holding that
            // exception.
            val response = deleteAccountApi.deleteResource(url).await()
            // Only status codes inside the accepted range count as success
            if (response.code() in DimensionConstants.SearchMinMaxSize) {
                Resource.Success(Unit)
            } else {
                // A status outside the range gives a Failure with a bare Throwable, so callers get
                // neither the code nor a message.
                Resource.Failure(null, Throwable())
            }
        } catch (ex: Exception) {
            Resource.Failure(null, ex)
        }
    }

}
