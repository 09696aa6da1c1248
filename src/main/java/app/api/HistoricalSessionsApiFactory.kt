package app.api

import cu.h_2
import retrofit2.Retrofit
import sessions.HistoricalSessionsApi
import zt.a_2

/**
 * Builds the HistoricalSessionsApi client from the Retrofit instance in scope; parameters is not
 * read.
 */
object HistoricalSessionsApiFactory : Function2<h_2, a_2, HistoricalSessionsApi> {
    override fun invoke(scope: h_2, parameters: a_2): HistoricalSessionsApi {
        val retrofit: Retrofit = scope.a(null, Retrofit::class, null)
        return retrofit.create(HistoricalSessionsApi::class.java)
    }
}
