package com.zalnerix.common.entities.api.reward

data class RewardsAppSetting(
    val isActiveRewards: Boolean,
    val isTutorialDone: Boolean,
    // Rewards for answering class and service polls (PollDetailDialog's header).
    val isActivePollMemberProgram: Boolean = false,
    val pointsPollMemberActivity: Int = 0,
    val pointsPollMemberServices: Int = 0,
    // Points for answering the face (experience) poll.
    val pointsPollMemberNPS: Int = 0,
    // Points a new member is given on joining the rewards (the rewards tutorial's welcome).
    val pointsWelcomeGiftMember: Int = 0,
    // Rewards for finishing a workout routine (the routine's closing dialog).
    val isActiveWorkoutMemberProgram: Boolean = false,
    val pointsWorkoutMember: Int = 0
)
