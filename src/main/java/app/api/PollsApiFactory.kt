package app.api

import cu.h_2
import polls.PollsApi
import retrofit2.Retrofit
import zt.a_2

/**
 * Builds the PollsApi client from the Retrofit instance; parameters is not read.
 */
object PollsApiFactory : Function2<h_2, a_2, PollsApi> {
    override fun invoke(scope: h_2, parameters: a_2): PollsApi {
        val retrofit: Retrofit = scope.a(null, Retrofit::class, null)
        return retrofit.create(PollsApi::class.java)
    }
}
