package app.api

import cu.h_2
import notifications.NotificationsHistoryApi
import retrofit2.Retrofit
import zt.a_2

/**
 * Builds the NotificationsHistoryApi client from the Retrofit instance in scope; parameters is not
 * read.
 */
object NotificationsHistoryApiFactory : Function2<h_2, a_2, NotificationsHistoryApi> {
    override fun invoke(scope: h_2, parameters: a_2): NotificationsHistoryApi {
        val retrofit: Retrofit = scope.a(null, Retrofit::class, null)
        return retrofit.create(NotificationsHistoryApi::class.java)
    }
}
