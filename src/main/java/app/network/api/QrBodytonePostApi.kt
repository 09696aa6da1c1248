/*
 * Retrofit POST that sends a QrBodytoneRequest as the request body to a URL given per call and
 * returns a Deferred response with no body content.
 */
package app.network.api

import com.zalnerix.common.entities.api.integration.QrBodytoneRequest
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface QrBodytonePostApi {
    @POST
    fun postQrBodytone(
        @Url url: String,
        @Body body: QrBodytoneRequest
    ): Deferred<Response<Unit>>
}
