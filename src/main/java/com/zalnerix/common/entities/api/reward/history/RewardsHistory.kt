/*
 * Reward history entries as received, each copied field for field into the RewardHistory UI model
 * by toRewardHistory.
 */
package com.zalnerix.common.entities.api.reward.history

import com.zalnerix.common.entities.uimodel.rewards.RewardHistory

class RewardsHistory : ArrayList<RewardsHistoryItem>()

data class RewardsHistoryItem(
    val title: String,
    val description: String?,
    val date: String,
    val points: Int,
    val user: String?
)

fun RewardsHistoryItem.toRewardHistory() = RewardHistory(title, description, date, points, user)
