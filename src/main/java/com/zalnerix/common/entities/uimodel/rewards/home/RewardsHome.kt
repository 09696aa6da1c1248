/*
 * Rewards home data: a redeemed item that can be carried as a Serializable value, and an immutable
 * state holding the point balance and the redeemed list.
 */
package com.zalnerix.common.entities.uimodel.rewards.home

import java.io.Serializable

// Serializable: RewardsRequestedActivity receives the claimed reward in its intent.
data class RedeemViewData(
    val idRedeem: String,
    val idRewardRedeem: String,
    val name: String,
    val description: String?,
    val points: Int,
    val photo: String?,
    val date: String
) : Serializable

/**
 * points is text that defaults to "0"; every field is val, so a changed state means a new
 * instance, for example through copy.
 */
data class RewardsHomeState(
    val isTutorialDone: Boolean = false,
    val points: String = "0",
    val urlAmbassador: String? = null,
    val list: List<RedeemViewData> = listOf(),
    val showLoading: Boolean = false
)
