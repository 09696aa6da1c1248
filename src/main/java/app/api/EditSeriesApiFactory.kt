/*
 * Creates the EditSeriesApi client for Koin by asking the scope for its Retrofit instance; the
 * parameters argument is never read.
 */
package app.api

import org.koin.core.scope.Scope
import retrofit2.Retrofit
import training.EditSeriesApi
import org.koin.core.parameter.ParametersHolder

object EditSeriesApiFactory : Function2<Scope, ParametersHolder, EditSeriesApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EditSeriesApi {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(EditSeriesApi::class.java)
    }
}
