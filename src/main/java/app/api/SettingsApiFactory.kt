package app.api

import app.api2.SettingsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds the SettingsApi client from the Retrofit instance in scope.
 */
object SettingsApiFactory : Function2<Scope, ParametersHolder, SettingsApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsApi {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(SettingsApi::class.java)
    }
}
