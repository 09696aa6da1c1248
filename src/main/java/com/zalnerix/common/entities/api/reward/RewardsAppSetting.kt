package com.zalnerix.common.entities.api.reward

data class RewardsAppSetting(
    val isActiveRewards: Boolean,
    val isTutorialDone: Boolean,
    // Rewards for answering class and service polls (PollDetailDialog's header).
    val isActivePollMemberProgram: Boolean = false,
    val pointsPollMemberActivity: Int = 0,
    val pointsPollMemberServices: Int = 0
)
