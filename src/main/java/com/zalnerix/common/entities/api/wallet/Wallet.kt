/*
 * Wallet response: member credits plus a subscription whose center promotion and member plan may
 * each be null. PlanSubscription holds a title and subtitle on its own.
 */
package com.zalnerix.common.entities.api.wallet

data class WalletData(
    val memberInfo: WalletMemberInfo,
    val subscription: WalletSubscription
)

data class WalletMemberInfo(
    val amountCredits: Int
)

data class WalletSubscription(
    val subscriptionCenter: SubscriptionCenter?,
    val subscriptionMember: SubscriptionMember?
)

data class SubscriptionCenter(
    val titlePromotion: String?,
    val subtitlePromotion: String?
)

data class SubscriptionMember(
    val name: String?
)

data class PlanSubscription(
    val title: String,
    val subtitle: String
)
