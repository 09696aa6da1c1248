/*
 * Holds one redeemable reward as received from the API, before toRewardRedeemProduct converts it
 * for the UI.
 */
package com.zalnerix.common.entities.api.reward.redeemAvailable

import com.zalnerix.common.entities.api.ImageTg

data class RedeemAvailableItem(
    val amoutOfUnits: Int,
    val description: String,
    val id: String,
    val imageReward: ImageTg,
    val isVisible: Boolean,
    val mustHiddenWhenZeroUnit: Boolean,
    val name: String,
    val pointsRequired: Int,
    val typeReceiver: Int
)
