/*
 * Fetches the signed-in member's loyalty points.
 */
package loyalty

import android.content.Context
import app.common.getBaseUrl
import app.common.result.Resource
import app.repository.LoginRepository
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.loyalty.PointsRewards

/** The signed-in member's loyalty points balance. */
class LoyaltyRepository(
    private val context: Context,
    private val loyaltyApi: LoyaltyApi,
    private val loginRepository: LoginRepository
) {

    suspend fun getUserPoints(): Resource<PointsRewards> = try {
        // The URL is the rewards base URL followed by the points endpoint, formatted with the
        // stored user id.
        val url = context.getBaseUrl(R.string.url_base_rewards) +
            context.getString(R.string.endpoint_loyalty_points, loginRepository.getStoredIdUser())
        // await suspends until the response arrives.
        Resource.Success(loyaltyApi.getUserPoints(url).await())
    } catch (e: Exception) {
        // Any exception here, including one thrown while building the URL, becomes a Failure
        // without data.
        Resource.Failure(null, e)
    }
}
