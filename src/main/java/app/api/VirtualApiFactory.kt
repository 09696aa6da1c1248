/*
 * Koin definition returning the Retrofit-generated VirtualApi, built from the single Retrofit
 * resolved in the scope, so it shares that instance's client, base URL and adapters.
 */
package app.api

import api.VirtualApi
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object VirtualApiFactory : Function2<Scope, ParametersHolder, VirtualApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VirtualApi {
        val retrofit = scope.get<Retrofit>() as Retrofit
        val service = retrofit.create(VirtualApi::class.java)
        return service
    }
}
