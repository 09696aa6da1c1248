/*
 * Wraps the rewards HTTP API in suspend calls that report outcomes as values instead of throwing
 * Exceptions. Each method joins the rewards base URL with an endpoint string resource, awaits the
 * RewardsApi call, maps the response into UI models and returns Resource.Success. Any Exception,
 * and for the three write calls any non-2xx status, becomes Resource.Failure with a null first
 * argument. Only getRewardsSettings also reads local state, merging the stored tutorial flag into
 * the remote data.
 */
package rewards.repository

import android.content.Context
import app.common.getBaseUrl as urlString
import app.common.result.Resource
import app.repository.SettingsRepository
import rewards.api.RewardsApi
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.reward.history.toRewardHistory
import com.zalnerix.common.entities.api.reward.redeemAvailable.toRewardRedeemProduct
import com.zalnerix.common.entities.api.reward.referrals.toReferrals
import com.zalnerix.common.entities.api.reward.requiredReward.RewardParams
import com.zalnerix.common.entities.api.reward.rewardsSettings.toRedeemViewData
import com.zalnerix.common.entities.uimodel.rewards.ReferralData
import com.zalnerix.common.entities.uimodel.rewards.RewardHistory
import com.zalnerix.common.entities.uimodel.rewards.home.RewardsHomeState
import com.zalnerix.common.entities.uimodel.rewards.redeem.RewardRedeemProduct

class RewardsRepository(
    private val context: Context,
    private val settingsRepository: SettingsRepository,
    private val rewardsApi: RewardsApi
) {

    /**
     * Only the HTTP status is inspected and the body is discarded; a 401, for example, yields a
     * Failure whose message reads "Code Http -> 401".
     */
    suspend fun checkRewardsTutorial(): Resource<Unit> {
        return try {
            // Plain concatenation adds no separator, so the base and endpoint resources must
            // already join into a valid URL.
            val urlEndPoint = context.urlString(R.string.url_base_rewards)
                .plus(context.getString(R.string.endpoint_rewards_check_tutorial))
            val response = rewardsApi.postConfirm(urlEndPoint).await()
            if (!response.isSuccessful) {
                return Resource.Failure(null, Throwable("Code Http -> ${response.code()}"))
            }
            return Resource.Success(Unit)
        } catch (error: Exception) {
            Resource.Failure(null, error)
        }
    }

    /**
     * The remote call runs first, so a network failure skips the local tutorial read entirely.
     */
    suspend fun getRewardsSettings(): Resource<RewardsHomeState> {
        return try {
            val urlEndPoint = context.urlString(R.string.url_base_rewards)
                .plus(context.getString(R.string.endpoint_rewards_settings))
            val rewardsSettings = rewardsApi.getRewardsSettings(urlEndPoint).await()
            val isTutorialDone =
                settingsRepository.getRewardsSetting().isTutorialDone
            val responseData = RewardsHomeState(
                isTutorialDone = isTutorialDone,
                points = rewardsSettings.points.toString(),
                urlAmbassador = rewardsSettings.urlAmbassador,
                list = rewardsSettings.redeem.map { redeem -> redeem.toRedeemViewData() }
            )
            return Resource.Success(responseData)
        } catch (error: Exception) {
            Resource.Failure(null, error)
        }
    }

    /**
     * The list getters check no status code themselves: whatever await() yields is mapped, and
     * anything it throws ends in the catch.
     */
    suspend fun getRedeemAvailable(): Resource<List<RewardRedeemProduct>> {
        return try {
            val urlEndPoint = context.urlString(R.string.url_base_rewards)
                .plus(context.getString(R.string.endpoint_rewards_redeem_available))
            val response = rewardsApi.getRedeemAvailable(urlEndPoint).await()
            // Mapping keeps order and size, so an empty response is a Success with an empty list,
            // not a Failure.
            val rewardsRedeemProduct = response.map { rewardProduct -> rewardProduct.toRewardRedeemProduct() }
            Resource.Success<List<RewardRedeemProduct>>(rewardsRedeemProduct)
        } catch (error: Exception) {
            Resource.Failure(null, error)
        }
    }

    suspend fun getReferrals(): Resource<List<ReferralData>> {
        return try {
            val urlEndPoint = context.urlString(R.string.url_base_rewards)
                .plus(context.getString(R.string.endpoint_rewards_referrals))
            val response = rewardsApi.getReferrals(urlEndPoint).await()
            val rewardsReferrals = response.map { referrals -> referrals.toReferrals() }
            Resource.Success<List<ReferralData>>(rewardsReferrals)
        } catch (error: Exception) {
            Resource.Failure(null, error)
        }
    }

    suspend fun getHistoryRewards(): Resource<List<RewardHistory>> {
        return try {
            val urlEndPoint = context.urlString(R.string.url_base_rewards)
                .plus(context.getString(R.string.endpoint_rewards_history))
            val response = rewardsApi.getRewardsHistory(urlEndPoint).await()
            val rewardHistory = response.map { referrals -> referrals.toRewardHistory() }
            Resource.Success<List<RewardHistory>>(rewardHistory)
        } catch (error: Exception) {
            Resource.Failure(null, error)
        }
    }

    /**
     * getString formats rewardId into the endpoint resource, so the id travels inside the URL and
     * no request body is sent.
     */
    suspend fun requestRewardsRedeem(rewardId: String): Resource<Unit> {
        return try {
            val urlEndPoint = context.urlString(R.string.url_base_rewards) +
                context.getString(R.string.endpoint_rewards_redeem_request, rewardId)
            val response = rewardsApi.postConfirmAction(urlEndPoint).await()
            if (!response.isSuccessful) {
                return Resource.Failure(null, Throwable("Code Http -> ${response.code()}"))
            }
            return Resource.Success(Unit)
        } catch (error: Exception) {
            Resource.Failure(null, error)
        }
    }

    /**
     * The three values are sent in a PUT body; RewardParams takes them in the order campaignId,
     * bankEntityId, ut, unlike this method's parameter order.
     */
    suspend fun cancelRequiredReward(ut: Int, campaignId: String, bankEntityId: String): Resource<Unit> {
        return try {
            val urlEndPoint = context.urlString(R.string.url_base_rewards) +
                context.getString(R.string.endpoint_rewards_cancel_required)
            val response = rewardsApi.putRewardParams(
                urlEndPoint,
                RewardParams(campaignId, bankEntityId, ut)
            ).await()
            // As in the other write calls, a non-2xx status becomes a Failure carrying the code,
            // and the response body is ignored.
            if (!response.isSuccessful) {
                return Resource.Failure(null, Throwable("Code Http -> ${response.code()}"))
            }
            return Resource.Success(Unit)
        } catch (error: Exception) {
            Resource.Failure(null, error)
        }
    }
}
