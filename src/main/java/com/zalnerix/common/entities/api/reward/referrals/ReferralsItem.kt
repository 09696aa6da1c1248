/*
 * Carries one referral invitation from the API, which toReferrals turns into a ReferralData for
 * display.
 */
package com.zalnerix.common.entities.api.reward.referrals

data class ReferralsItem(
    val dateCreate: String,
    val guestLastName: String,
    val guestName: String,
    val idInvitation: String,
    val lastAction: Int,
    val lastActionText: String
)
