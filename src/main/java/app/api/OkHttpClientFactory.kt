/*
 * Builds the OkHttpClient for Koin. It takes the header and logging interceptors and the Context
 * from the scope, adds an HTTP disk cache and a CacheInterceptor, and sets timeouts.
 */
package app.api

import android.content.Context
import org.koin.core.scope.Scope
import java.util.concurrent.TimeUnit
import app.network2.HeaderInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder

object OkHttpClientFactory : Function2<Scope, ParametersHolder, OkHttpClient> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        val authInterceptor: HeaderInterceptor = scope.get<HeaderInterceptor>()
        val loggingInterceptor: HttpLoggingInterceptor = scope.get<HttpLoggingInterceptor>()
        val context: Context = scope.get<Context>()
        // 5 MB HTTP cache in the app's cache directory
        val cache = Cache(context.cacheDir, 5242880L)
        // One unit serves all three timeouts, so connect, read and write each get 20 seconds.
        val unit = TimeUnit.SECONDS
        // Application interceptors run in the order they are added: header, then logging, then
        // CacheInterceptor. Each one wraps the interceptors added after it.
        return OkHttpClient().newBuilder()
            .addInterceptor(authInterceptor)
            .addInterceptor(loggingInterceptor)
            .cache(cache)
            .addInterceptor(CacheInterceptor(context))
            .connectTimeout(20L, unit)
            .readTimeout(20L, unit)
            .writeTimeout(20L, unit)
            .build()
    }
}
