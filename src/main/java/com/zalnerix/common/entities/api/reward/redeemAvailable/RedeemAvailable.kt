/*
 * A typed list of RedeemAvailableItem entries, with no behaviour of its own.
 */
package com.zalnerix.common.entities.api.reward.redeemAvailable

class RedeemAvailable : ArrayList<RedeemAvailableItem>()
