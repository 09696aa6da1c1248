/*
 * A Koin factory for an OkHttp logging interceptor. At HEADERS level, request and response bodies
 * never reach the log.
 */
package app.api

import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Logs each request's and response's line and headers.
 */
object HttpLoggingInterceptorFactory : Function2<Scope, ParametersHolder, HttpLoggingInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.HEADERS }
}
