/*
 * Retrofit GET of HealthGraphicsPermission from a caller-supplied URL; the Deferred completes once
 * the body is parsed.
 */
package app.api2

import com.zalnerix.common.entities.api.health.HealthGraphicsPermission
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface HealthPermissionApi {

    @GET
    fun getHealthGraphicsPermission(
        @Url url: String
    ): Deferred<HealthGraphicsPermission>
}
