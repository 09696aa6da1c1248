/*
 * Carries a campaign id, a bank entity id and ut together.
 */
package com.zalnerix.common.entities.api.reward.requiredReward

data class RewardParams(
    val campaignId: String,
    val bankEntityId: String,
    val ut: Int
)
