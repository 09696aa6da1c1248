/*
 * Renders one product card inside a lazy list for the product found at `index` in `products`. The
 * points and stock text are formatted from string resources. On click, the card reports the
 * product together with `indx`, a separate value passed through unchanged from the caller.
 */
package app.rewards.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.rewards.redeem.RewardRedeemProduct
import ui.components.showProductCard

@Composable
fun LazyItemScope.RewardProductItem(
    products: List<RewardRedeemProduct>,
    onProductClick: (RewardRedeemProduct, Int) -> Unit,
    indx: Int,
    index: Int,
) {
    // Indexing throws if `index` is outside the list, so the caller must keep it below
    // `products.size`.
    val reward = products[index]
    val title = reward.title
    val image = reward.photo
    val points = stringResource(R.string.txt_points_count, reward.points)
    // A positive count such as 3 gives the "available" text filled with 3, while zero or a
    // negative count gives the sold-out text.
    val units = if (reward.units > 0) {
        stringResource(R.string.txt_units_available, reward.units)
    } else {
        stringResource(R.string.txt_sold_out_units)
    }
    val btnText = stringResource(R.string.txt_show_details)
    val marginVertical = dimensionResource(R.dimen.margin_general_low)
    // The click callback receives `indx` and not `index`, so the two values may differ.
    showProductCard(
        modifier = Modifier.padding(
            horizontal = dimensionResource(R.dimen.margin_general_medium),
            vertical = marginVertical
        ),
        title = title,
        photo = image,
        subtitle = units,
        price = points,
        actionText = btnText,
        onClickProduct = { onProductClick(reward, indx) }
    )
}
