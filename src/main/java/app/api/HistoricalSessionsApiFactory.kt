/*
 * Creates the HistoricalSessionsApi client for Koin from the Retrofit instance held in the scope,
 * so Retrofit must be defined first; parameters is never read.
 */
package app.api

import org.koin.core.scope.Scope
import retrofit2.Retrofit
import training.HistoricalSessionsApi
import org.koin.core.parameter.ParametersHolder

object HistoricalSessionsApiFactory : Function2<Scope, ParametersHolder, HistoricalSessionsApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HistoricalSessionsApi {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(HistoricalSessionsApi::class.java)
    }
}
