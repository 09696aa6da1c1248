/*
 * Creates the RegisterApi client, imported here as SignUpApi, for Koin from the Retrofit instance
 * in the scope; parameters is never read.
 */
package app.api

import org.koin.core.scope.Scope
import retrofit2.Retrofit
import app.register.RegisterApi as SignUpApi
import org.koin.core.parameter.ParametersHolder

object SignUpApiFactory : Function2<Scope, ParametersHolder, SignUpApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SignUpApi {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(SignUpApi::class.java)
    }
}
