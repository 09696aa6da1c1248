/*
 * Retrofit endpoint that sends a property-permission update by PUT to a caller-given URL.
 */
package app.network.api2

import com.zalnerix.common.entities.api.settings.CheckPropertyPermission
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

interface PropertyPermissionApi {

    /**
     * Unlike LanguageApi, no header map is passed.
     */
    @PUT
    fun updatePropertyPermission(@Url url: String, @Body body: CheckPropertyPermission): Deferred<Response<Unit>>
}
