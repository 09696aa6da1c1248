package app.api

import app.api2.HealthTestApi
import retrofit2.Retrofit

/**
 * Builds HealthTestApi from the Retrofit instance in the scope; the parameters are ignored.
 */
object HealthTestApiFactory : Function2<cu.h_2, zt.a_2, HealthTestApi> {
    override fun invoke(scope: cu.h_2, parameters: zt.a_2): HealthTestApi {
        // Fails here with a cast error if no Retrofit is registered.
        val retrofit = scope.a(null, Retrofit::class, null) as Retrofit
        val service = retrofit.create(HealthTestApi::class.java)
        return service
    }
}
