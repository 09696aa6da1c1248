/*
 * Retrofit POST that sends the same ParamsNotificationPushLopd body type as LopdPushApi and
 * returns the bare HTTP response for status checks.
 */
package app.api2

import com.zalnerix.common.entities.api.ParamsNotificationPushLopd
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface NotificationPushApi {

    @POST
    fun postNotificationPush(
        @Url url: String,
        @Body params: ParamsNotificationPushLopd,
    ): Deferred<Response<Unit>>
}
