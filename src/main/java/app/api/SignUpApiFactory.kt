package app.api

import cu.h_2
import retrofit2.Retrofit
import signup.SignUpApi
import zt.a_2

/**
 * Builds the SignUpApi client from the Retrofit instance; parameters is not read.
 */
object SignUpApiFactory : Function2<h_2, a_2, SignUpApi> {
    override fun invoke(scope: h_2, parameters: a_2): SignUpApi {
        val retrofit: Retrofit = scope.a(null, Retrofit::class, null)
        return retrofit.create(SignUpApi::class.java)
    }
}
