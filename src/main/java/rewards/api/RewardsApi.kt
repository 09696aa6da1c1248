/*
 * Retrofit interface for rewards endpoints in which every call takes its full path through @Url,
 * so no endpoint path is fixed here. Calls return Deferred values, which need a coroutine call
 * adapter on the Retrofit instance. The GET calls give parsed bodies, while the PUT and both POSTs
 * return Response<Unit>, so callers see the status without a body.
 */
package rewards.api

import com.zalnerix.common.entities.api.reward.history.RewardsHistory
import com.zalnerix.common.entities.api.reward.redeemAvailable.RedeemAvailable
import com.zalnerix.common.entities.api.reward.referrals.Referrals
import com.zalnerix.common.entities.api.reward.requiredReward.RewardParams
import com.zalnerix.common.entities.api.reward.rewardsSettings.RewardsSettings
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface RewardsApi {
    @GET
    fun getReferrals(@Url path: String): Deferred<Referrals>


    @GET
    fun getRewardsSettings(@Url path: String): Deferred<RewardsSettings>


    @GET
    fun getRewardsHistory(@Url path: String): Deferred<RewardsHistory>


    @PUT
    fun putRewardParams(
        @Url path: String,
        @Body rewardParams: RewardParams
    ): Deferred<Response<Unit>>


    @GET
    fun getRedeemAvailable(@Url path: String): Deferred<RedeemAvailable>


    @POST
    fun postConfirm(@Url path: String): Deferred<Response<Unit>>


    @POST
    fun postConfirmAction(@Url path: String): Deferred<Response<Unit>>
}
