package app.api

import app.api2.LoginApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds the LoginApi client from the Retrofit instance in scope.
 */
object LoginApiFactory : Function2<Scope, ParametersHolder, LoginApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginApi {
        val retrofit: Retrofit = scope.get<Retrofit>()
        return retrofit.create(LoginApi::class.java)
    }
}
