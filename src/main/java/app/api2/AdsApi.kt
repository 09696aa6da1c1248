/*
 * Retrofit call that fetches ad data from a caller-supplied URL, with idAd added as a query
 * parameter.
 */
package app.api2

import com.zalnerix.common.entities.api.ads.AdsData
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface AdsApi {

    @GET
    fun getAd(
        @Url url: String,
        @Query("idAd") idAd: String,
    ): Deferred<AdsData>
}
