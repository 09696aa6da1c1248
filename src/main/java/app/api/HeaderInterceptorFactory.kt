package app.api

import app.network2.HeaderInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the interceptor that adds the stored session token and centre to every request.
 */
object HeaderInterceptorFactory : Function2<Scope, ParametersHolder, HeaderInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HeaderInterceptor =
        HeaderInterceptor(scope.get(), scope.get())
}
