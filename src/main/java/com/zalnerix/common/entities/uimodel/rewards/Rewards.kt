/*
 * Referral entries, each a name with one of three stages, and reward history entries whose
 * description and user may be null.
 */
package com.zalnerix.common.entities.uimodel.rewards

enum class ReferralType {
    PROOF_REQUESTED,
    DISCHARGE_CONFIRMED,
    PROOF_VALIDATED
}

data class ReferralData(
    val name: String,
    val type: ReferralType
)

data class RewardHistory(
    val title: String,
    val description: String?,
    val date: String,
    val points: Int,
    val user: String?
)
