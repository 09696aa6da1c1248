package com.zalnerix.common.entities.api.reward

data class RewardsAppSetting(
    val isActiveRewards: Boolean,
    val isTutorialDone: Boolean
)
