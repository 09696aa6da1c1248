package app.network2

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import preferences.CenterPreferences
import preferences.LoginPreferences

/**
 * Adds JSON content type, a fixed user agent, and the stored access token and center id as headers
 * to every request passing through this client.
 */
class HeaderInterceptor(
    private val loginPreferences: LoginPreferences,
    private val centerPreferences: CenterPreferences,
) : Interceptor {
    /**
     * addHeader appends rather than replaces, so a request that already carries one of these
     * headers is sent with both values.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.request().newBuilder()
            .addHeader("Content-Type", "application/json")
            .addHeader("User-Agent", "android")
            .addHeader("X-accesstoken", loginPreferences.accessToken())
            .addHeader("X-idcenter", centerPreferences.centerId())
            .build()
            .let { chain.proceed(it) }
    }
}
