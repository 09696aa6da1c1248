/*
 * Creates the DietApi client for Koin from the Retrofit instance held in the scope; the parameters
 * argument is never read.
 */
package app.api

import org.koin.core.scope.Scope
import diet.api.DietApi
import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder

object DietApiFactory : Function2<Scope, ParametersHolder, DietApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DietApi {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(DietApi::class.java)
    }
}
