/*
 * Fetches the health-graphics permission for the logged-in user and wraps the outcome in a
 * Resource. Callers get either Success with the permission or Failure with the caught exception,
 * rather than a thrown error.
 */
package app.repository.health

import android.content.Context
import app.api2.HealthPermissionApi
import app.common.result.Resource
import app.preferences.LoginPreferences
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.health.HealthGraphicsPermission
import retrofit2.HttpException
import app.common.getBaseUrl

class HealthGraphicsPermissionRepository(
    private val context: Context,
    private val healthGraphicsPermissionApi: HealthPermissionApi,
    private val loginPreferences: LoginPreferences
) {

    suspend fun getHealthGraphicsPermission(): Resource<HealthGraphicsPermission> {
        return try {
            // The URL is the members base URL followed by the endpoint template, which is
            // formatted with the stored user id.
            val endpoint = context.getBaseUrl(R.string.url_base_members) +
                    context.getString(R.string.endpoint_get_health_graphics_permission,
                        loginPreferences.idUser)
            val permission = healthGraphicsPermissionApi.getHealthGraphicsPermission(endpoint).await()
            Resource.Success(permission)
        } catch (error: HttpException) {
            Resource.Failure(error = error)
        } catch (e: Exception) {
            Resource.Failure(error = e)
        }
    }

}
