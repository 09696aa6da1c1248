/*
 * Retrofit calls for settings: the GET parses SettingsData from the given URL.
 */
package app.api2

import com.zalnerix.common.entities.api.SettingsData
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Url

interface SettingsApi {

    @GET
    fun getSettings(
        @Url url: String
    ): Deferred<SettingsData>

    /**
     * Serializes the BasculeConfig as the PUT body; the reply is read only as an HTTP response.
     */
    @PUT
    fun putBasculeConfig(
        @Url url: String,
        @Body bascule: BasculeConfig
    ): Deferred<Response<Unit>>
}
