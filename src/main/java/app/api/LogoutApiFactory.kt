package app.api

import app.api2.LogoutApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds the LogoutApi client from the Retrofit instance in scope.
 */
object LogoutApiFactory : Function2<Scope, ParametersHolder, LogoutApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LogoutApi {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(LogoutApi::class.java)
    }
}
