/*
 * Maps an API referral invitation to a ReferralData of guest full name and state.
 */
package com.zalnerix.common.entities.api.reward.referrals

import com.zalnerix.common.entities.uimodel.rewards.ReferralData
import com.zalnerix.common.entities.uimodel.rewards.ReferralType

fun ReferralsItem.toReferrals(): ReferralData {
    // Both names are joined by one space, so an empty last name leaves a trailing space.
    return ReferralData(
        "%s %s".format(guestName, guestLastName),
        // Maps the invitation's last action code to its referral state
        when (lastAction) {
            9 -> ReferralType.PROOF_REQUESTED
            // Any other code, unknown ones included, becomes PROOF_VALIDATED.
            8, 19 -> ReferralType.DISCHARGE_CONFIRMED
            else -> ReferralType.PROOF_VALIDATED
        }
    )
}
