package app.api

import cu.h_2
import diet.api.DietApi
import retrofit2.Retrofit
import zt.a_2

/**
 * Builds the DietApi client from the Retrofit instance; parameters is not read.
 */
object DietApiFactory : Function2<h_2, a_2, DietApi> {
    override fun invoke(scope: h_2, parameters: a_2): DietApi {
        val retrofit: Retrofit = scope.a(null, Retrofit::class, null)
        return retrofit.create(DietApi::class.java)
    }
}
