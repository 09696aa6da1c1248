/*
 * Creates the OptionsMenuApi client for Koin by asking the scope for its Retrofit instance; the
 * parameters argument is never read.
 */
package app.api

import app.api2.OptionsMenuApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder

object OptionsMenuApiFactory : Function2<Scope, ParametersHolder, OptionsMenuApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OptionsMenuApi {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(OptionsMenuApi::class.java)
    }
}
