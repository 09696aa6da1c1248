/*
 * Declares Retrofit calls whose full URL is supplied at call time: a GET that parses a
 * notifications history list, and two PUTs that return the raw Response with a Unit body.
 */
package app.api.notifications

import com.zalnerix.common.entities.api.notifications.NotificationsHistoryList
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * Apis del inbox de notificaciones
 */
interface NotificationsApi {
    @GET
    fun fetchHistory(
        @Url url: String
    ): Deferred<NotificationsHistoryList>

    @PUT
    fun putUrlAction(
        @Url url: String
    ): Deferred<Response<Unit>>

    @PUT
    fun putUrlConfirm(
        @Url url: String
    ): Deferred<Response<Unit>>
}
