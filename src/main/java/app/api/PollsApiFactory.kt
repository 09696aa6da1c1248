/*
 * Creates the PollsApi client for Koin from the Retrofit instance held in the scope; the
 * parameters argument is never read.
 */
package app.api

import org.koin.core.scope.Scope
import polls.PollsApi
import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder

object PollsApiFactory : Function2<Scope, ParametersHolder, PollsApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PollsApi {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(PollsApi::class.java)
    }
}
