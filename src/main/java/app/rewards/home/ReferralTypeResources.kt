/*
 * Each property is an exhaustive when over ReferralType, so a state added to the enum stops these
 * from compiling until it is given a label, an icon and a colour.
 */
package app.rewards.home

import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.rewards.ReferralType

// How a referral's state shows in the referrals list: its label, icon and tint.

val ReferralType.resourceText: Int
    get() = when (this) {
        ReferralType.PROOF_REQUESTED -> R.string.txt_referral_proof_requested
        ReferralType.DISCHARGE_CONFIRMED -> R.string.txt_referral_discharge_confirmed
        ReferralType.PROOF_VALIDATED -> R.string.txt_referral_proof_validated
    }

val ReferralType.resourceIcon: Int
    get() = when (this) {
        ReferralType.PROOF_REQUESTED -> R.drawable.ic_clock
        // The two confirmed states use check icons in yellow and in green, matching their tints
        // below.
        ReferralType.DISCHARGE_CONFIRMED -> R.drawable.ic_check_circle_yellow
        ReferralType.PROOF_VALIDATED -> R.drawable.ic_check_circle_green
    }

val ReferralType.colorResource: Int
    get() = when (this) {
        ReferralType.PROOF_REQUESTED -> R.color.gray_tint_icon
        ReferralType.DISCHARGE_CONFIRMED -> R.color.status_yellow
        ReferralType.PROOF_VALIDATED -> R.color.status_green
    }
