/*
 * Retrofit endpoints for sending a language change and reading language settings, each taking a
 * full URL and caller-supplied headers.
 */
package app.network.api2

import com.zalnerix.common.entities.api.ChangeLanguage
import com.zalnerix.common.entities.api.LanguageDataSettings
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PUT
import retrofit2.http.Url

interface LanguageApi {

    /**
     * Response<Unit> exposes the status code without parsing a body.
     */
    @PUT
    fun updateLanguage(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: ChangeLanguage): Deferred<Response<Unit>>

    @GET
    fun getLanguageSettings(@Url url: String, @HeaderMap headers: Map<String, String>): Deferred<ArrayList<LanguageDataSettings>>
}
