package app.api

import app.api2.OptionsMenuApi
import cu.h_2
import retrofit2.Retrofit
import zt.a_2

/**
 * Builds the OptionsMenuApi client from the Retrofit instance; parameters is not read.
 */
object OptionsMenuApiFactory : Function2<h_2, a_2, OptionsMenuApi> {
    override fun invoke(scope: h_2, parameters: a_2): OptionsMenuApi {
        val retrofit: Retrofit = scope.a(null, Retrofit::class, null)
        return retrofit.create(OptionsMenuApi::class.java)
    }
}
