/*
 * Rewrites outgoing GET requests with a Cache-Control header chosen from the device's current
 * connectivity, leaves other methods untouched, then passes the request on down the chain.
 */
package app.api

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.Interceptor
import okhttp3.Response

class CacheInterceptor(val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val request = if (originalRequest.method == "GET") {
            val applicationContext = context
            // Any SecurityException, such as one from a missing network-state permission, counts
            // as offline, which makes GETs cache-only.
            val hasNetwork = try {
                val connectivityManager =
                    applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // API 23 and later require the active network to report internet capability; older
                // versions fall back to the deprecated NetworkInfo and count a connecting network
                // as online.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    val network = connectivityManager.activeNetwork
                    if (network != null) {
                        val capabilities = connectivityManager.getNetworkCapabilities(network)
                        (capabilities != null && capabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET))
                    } else false
                } else {
                    @Suppress("DEPRECATION")
                    val networkInfo = connectivityManager.activeNetworkInfo
                    networkInfo != null && networkInfo.isConnectedOrConnecting
                }
            } catch (e: SecurityException) {
                false
            }

            // Online: cached responses are fresh for 20 s; offline: only cached data up to 60 s stale
            if (hasNetwork) {
                originalRequest.newBuilder()
                    .header("Cache-Control", "public, max-age=20")
                    .build()
            } else {
                // OkHttp answers with a synthetic 504 when no cached response satisfies these
                // limits, and nothing is ever cached unless the client has a Cache configured.
                originalRequest.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=60")
                    .build()
            }
        } else {
            originalRequest
        }
        return chain.proceed(request)
    }
}
