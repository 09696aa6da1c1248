package com.zalnerix.common.entities.api.reward.redeemAvailable

import com.zalnerix.common.entities.uimodel.rewards.redeem.RewardRedeemProduct

/**
 * Arguments are positional, so their order must match the RewardRedeemProduct constructor. Blank
 * or null image URLs become the placeholder, so the product always gets a non-empty image.
 */
fun RedeemAvailableItem.toRewardRedeemProduct(): RewardRedeemProduct {
    return RewardRedeemProduct(
        this.id,
        this.name,
        this.pointsRequired,
        this.amoutOfUnits,
        this.description,
        // Falls back to a placeholder image when the reward has no image URL
        if (this.imageReward.url == null || this.imageReward.url.isBlank())
            "https://cdn.example/tasks/no-photo.jpg" else this.imageReward.url
    )
}
