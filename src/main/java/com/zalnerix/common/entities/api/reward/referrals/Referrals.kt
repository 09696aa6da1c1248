/*
 * A typed list of ReferralsItem entries, with no behaviour of its own.
 */
package com.zalnerix.common.entities.api.reward.referrals

class Referrals : ArrayList<ReferralsItem>()
