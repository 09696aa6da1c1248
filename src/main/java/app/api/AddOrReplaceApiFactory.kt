/*
 * Creates the AddOrReplaceApi client for Koin by asking the scope for its Retrofit instance; the
 * parameters argument is never read.
 */
package app.api

import org.koin.core.scope.Scope
import retrofit2.Retrofit
import training.AddOrReplaceApi
import org.koin.core.parameter.ParametersHolder

object AddOrReplaceApiFactory : Function2<Scope, ParametersHolder, AddOrReplaceApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddOrReplaceApi {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(AddOrReplaceApi::class.java)
    }
}
