/*
 * Products that can be redeemed for points, plus a loading state that holds the current points and
 * those products.
 */
package com.zalnerix.common.entities.uimodel.rewards.redeem

data class RewardRedeemProduct(
    val idRedeem: String,
    val title: String,
    val points: Int,
    val units: Int,
    val description: String,
    val photo: String
)

data class GetRedeemAvailableLabelState(
    val isLoading: Boolean = false,
    val points: Int = 0,
    val pointsRedeemAvailable: List<RewardRedeemProduct> = listOf()
)
