package app.api

import app.api2.AdsApi
import cu.h_2
import retrofit2.Retrofit
import zt.a_2

/**
 * Builds the AdsApi client from the Retrofit instance in scope; parameters is not read.
 */
object AdsApiFactory : Function2<h_2, a_2, AdsApi> {
    override fun invoke(scope: h_2, parameters: a_2): AdsApi {
        val retrofit: Retrofit = scope.a(null, Retrofit::class, null)
        return retrofit.create(AdsApi::class.java)
    }
}
