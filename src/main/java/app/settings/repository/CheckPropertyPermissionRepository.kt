/*
 * Sends one property-permission update for the stored user and wraps the outcome in a Resource.
 * Exceptions from building the request or from the call come back as Resource.Failure instead of
 * propagating.
 */
package app.settings.repository

import android.content.Context
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.settings.CheckPropertyPermission
import app.common.result.Resource
import app.network.api2.PropertyPermissionApi
import app.repository.LoginRepository
import app.common.getBaseUrl as baseUrl

class CheckPropertyPermissionRepository(private val context: Context,
                                        private val loginRepository: LoginRepository,
                                        private val checkPropertyPermissionApi: PropertyPermissionApi) {

    suspend fun checkAssistantConfig(isActiveOnBoarding: Boolean):Resource<Unit> =
        try {
            // The URL is the members base URL followed by the permission endpoint, formatted with
            // the stored user id.
            val url = "${context.baseUrl(R.string.url_base_members)}" +
                    context.getString(
                            R.string.endpoint_property_permission,
                            loginRepository.getStoredIdUser()
                    )
            // The body carries the same user id, the new flag value and the literal name of the
            // property it sets.
            val checkPropertyPermission = CheckPropertyPermission(loginRepository.getStoredIdUser(),
                                                                  isActiveOnBoarding,
                                                                  "isActiveOnBoarding"
                                                                  )
            // await suspends until the call finishes, and any exception it rethrows goes to the
            // catch below.
            checkPropertyPermissionApi.updatePropertyPermission(url, checkPropertyPermission).await()
            Resource.Success(Unit)
        } catch (ex: Exception) {
            // This Failure has no data, only the caught exception.
            Resource.Failure(null, ex)
        }

}
