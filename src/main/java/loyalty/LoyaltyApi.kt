/*
 * Retrofit endpoint that reads a member's loyalty points from a full URL.
 */
package loyalty

import com.zalnerix.common.entities.api.loyalty.PointsRewards
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface LoyaltyApi {
    @GET
    fun getUserPoints(@Url url: String): Deferred<PointsRewards>
}
