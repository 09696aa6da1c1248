package app.api

import android.content.Context
import cu.h_2
import java.util.concurrent.TimeUnit
import app.network2.HeaderInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import zt.a_2

object OkHttpClientFactory : Function2<h_2, a_2, OkHttpClient> {
    override fun invoke(scope: h_2, parameters: a_2): OkHttpClient {
        val authInterceptor: HeaderInterceptor = scope.a(null, HeaderInterceptor::class, null)
        val loggingInterceptor: HttpLoggingInterceptor = scope.a(null, HttpLoggingInterceptor::class, null)
        val context: Context = scope.a(null, Context::class, null)
        // 5 MB HTTP cache in the app's cache directory
        val cache = Cache(context.cacheDir, 5242880L)
        val unit = TimeUnit.SECONDS
        // Interceptors run in the order added, so the header interceptor runs before logging and
        // ContextInterceptor runs last. Connect, read and write each time out after 20 seconds.
        return OkHttpClient().newBuilder()
            .addInterceptor(authInterceptor)
            .addInterceptor(loggingInterceptor)
            .cache(cache)
            .addInterceptor(ContextInterceptor(context))
            .connectTimeout(20L, unit)
            .readTimeout(20L, unit)
            .writeTimeout(20L, unit)
            .build()
    }
}
