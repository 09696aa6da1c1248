package app.api

import cu.h_2
import retrofit2.Retrofit
import sessions.AddOrReplaceApi
import zt.a_2

/**
 * Builds the AddOrReplaceApi client from the Retrofit instance in scope; parameters is not read.
 */
object AddOrReplaceApiFactory : Function2<h_2, a_2, AddOrReplaceApi> {
    override fun invoke(scope: h_2, parameters: a_2): AddOrReplaceApi {
        val retrofit: Retrofit = scope.a(null, Retrofit::class, null)
        return retrofit.create(AddOrReplaceApi::class.java)
    }
}
