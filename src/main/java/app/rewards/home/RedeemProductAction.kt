/*
 * Wraps a click callback with a fixed product and position, giving a no-argument function that
 * forwards both when called.
 */
package app.rewards.home

import com.zalnerix.common.entities.uimodel.rewards.redeem.RewardRedeemProduct

class RedeemProductAction(
    private val onClick: (RewardRedeemProduct, Int) -> Unit,
    private val product: RewardRedeemProduct,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        onClick.invoke(product, position)
    }
}
