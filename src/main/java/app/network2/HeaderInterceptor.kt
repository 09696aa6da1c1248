/*
 * Adds four headers to each request passing through OkHttp, reading the access token and center id
 * from stored preferences at request time.
 */
package app.network2

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import app.preferences.CenterPreferences
import app.preferences.LoginPreferences

class HeaderInterceptor(
    private val loginPreferences: LoginPreferences,
    private val centerPreferences: CenterPreferences,
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends, so a header the request already has stays alongside the new value.
        return chain.request().newBuilder()
            .addHeader("Content-Type", "application/json")
            .addHeader("User-Agent", "android")
            .addHeader("X-accesstoken", loginPreferences.token)
            .addHeader("X-idcenter", centerPreferences.centerId.toString())
            .build()
            .let { chain.proceed(it) }
    }
}
