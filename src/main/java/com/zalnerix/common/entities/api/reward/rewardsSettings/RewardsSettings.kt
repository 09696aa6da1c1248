/*
 * Holds a member's points, an optional ambassador URL and the redeem entries; toRedeemViewData
 * copies one entry into RedeemViewData.
 */
package com.zalnerix.common.entities.api.reward.rewardsSettings

import com.zalnerix.common.entities.uimodel.rewards.home.RedeemViewData

data class RewardsSettings(
    val points: Int,
    val urlAmbassador: String?,
    val redeem: List<RewardsSettingsRedeem>
)

data class RewardsSettingsRedeem(
    val idRedeem: String,
    val idRewardRedeem: String,
    val name: String,
    val description: String?,
    val points: Int,
    val photo: String?,
    val date: String
)

/**
 * Arguments are positional, so swapping idRedeem and idRewardRedeem, both String, would still
 * compile.
 */
fun RewardsSettingsRedeem.toRedeemViewData() =
    RedeemViewData(idRedeem, idRewardRedeem, name, description, points, photo, date)
