/*
 * Creates the AdsApi client for Koin from the Retrofit instance held in the scope; the parameters
 * argument is never read.
 */
package app.api

import app.api2.AdsApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder

object AdsApiFactory : Function2<Scope, ParametersHolder, AdsApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdsApi {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(AdsApi::class.java)
    }
}
