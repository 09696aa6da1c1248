/*
 * Retrofit POST of ParamsNotificationPushLopd to a caller URL; the Response<Unit> result exposes
 * only status and headers, with no parsed body.
 */
package app.api2

import com.zalnerix.common.entities.api.ParamsNotificationPushLopd
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface LopdPushApi {

    @POST
    fun postLopdPush(
        @Url getUrl: String,
        @Body parameters: ParamsNotificationPushLopd,
    ): Deferred<Response<Unit>>
}
