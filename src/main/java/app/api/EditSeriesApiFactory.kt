package app.api

import cu.h_2
import retrofit2.Retrofit
import sessions.EditSeriesApi
import zt.a_2

/**
 * Builds the EditSeriesApi client from the Retrofit instance; parameters is not read.
 */
object EditSeriesApiFactory : Function2<h_2, a_2, EditSeriesApi> {
    override fun invoke(scope: h_2, parameters: a_2): EditSeriesApi {
        val retrofit: Retrofit = scope.a(null, Retrofit::class, null)
        return retrofit.create(EditSeriesApi::class.java)
    }
}
