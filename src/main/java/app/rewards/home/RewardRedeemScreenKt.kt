/*
 * Shows the redeem page for one reward and runs the redeem request. RewardRedeemScreen owns two
 * remembered flags for dialog visibility and passes them, with callbacks, to RedeemContent.
 * RedeemContent draws the product, uses stock and points to decide whether the bottom button is
 * enabled, and shows the success or error dialog from the flags. Pressing the button launches
 * rewardsRedeemCoroutine in the view model's scope, and its callback sets one flag, which opens
 * the matching dialog on recomposition. Dismissing success clears its flag and navigates back,
 * while dismissing error only clears its flag, so the user can try again.
 */
package app.rewards.home

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.rewards.redeem.RewardRedeemProduct
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import rewards.viewmodel.ShowRewardDetailsViewModel
import rewards.viewmodel.rewardsRedeemCoroutine
import ui.components.CardSurface
import ui.components.DialogScreenConfig
import ui.components.IconTextButton
import ui.components.ResultDialog
import ui.components.PlayerTopBar
import ui.components.ToolbarConfig

/**
 * userPoints defaults to 0, so a caller that omits it always gets a disabled button unless the
 * product costs 0 points.
 */
@Composable
fun RewardRedeemScreen(
    userPoints: Int = 0,
    product: RewardRedeemProduct?,
    viewModel: ShowRewardDetailsViewModel = koinViewModel(),
    onBackClick: () -> Unit
) {
    // Both flags are remembered, so they survive recomposition, and only the callbacks below
    // change them.
    var showSuccess by remember { mutableStateOf(false) }
    var showError by remember { mutableStateOf(false) }
    // The redeem callback reads product.idRedeem inside the let, where product is known to be
    // non-null.
    product?.let {
        RedeemContent(
            showSuccess = showSuccess,
            showError = showError,
            points = userPoints,
            product = product,
            onBackClick = onBackClick,
            onSuccessDismiss = {
                showSuccess = false
                onBackClick()
            },
            onErrorDismiss = {
                showError = false
            },
            onRedeem = {
                viewModel.viewModelScope.launch { viewModel.rewardsRedeemCoroutine(rewardId = product.idRedeem, callback = { isSuccess ->
                    if (isSuccess) {
                        // Setting either flag recomposes RedeemContent, which then shows the
                        // matching dialog.
                        showSuccess = true
                    } else {
                        showError = true
                    }
                }) }
            }
        )
    } ?: run {
        // With no product, nothing is drawn and the screen immediately asks to navigate back.
        onBackClick()
    }
}

@Composable
fun RedeemContent(
    showSuccess: Boolean,
    showError: Boolean,
    points: Int,
    product: RewardRedeemProduct,
    onBackClick: () -> Unit,
    onSuccessDismiss: () -> Unit,
    onErrorDismiss: () -> Unit,
    onRedeem: () -> Unit
) {
    // The branches are checked in order, so stock wins over points. For example, units 0 disables
    // the button even with 500 points, and the label still reads request. With units 3, a cost of
    // 100 and 120 points, the button is enabled. With 50 points, the button is disabled and shows
    // the not-enough-points label.
    val (enabledButton, labelTextButton) = when {
        product.units <= 0 -> {
            Pair(false, stringResource(R.string.txt_request_rewards))
        }

        // The comparison is inclusive, so points exactly equal to the cost allow redeeming.
        points >= product.points -> {
            Pair(true, stringResource(R.string.txt_request_rewards))
        }

        else -> {
            Pair(false, stringResource(R.string.txt_dont_have_enought_points))
        }
    }
    // The button is the Scaffold's bottom bar, so it stays fixed while the column scrolls.
    Scaffold(
        bottomBar = {
            IconTextButton(
                text = labelTextButton,
                enabled = enabledButton,
                onClickButton = onRedeem
            )
        }
    ) {
        // Vertical scroll lets long descriptions extend past the screen height.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
        ) {
            // The back arrow in the toolbar uses the same onBackClick as the dialogs' back
            // handling.
            val toolbarConfig = ToolbarConfig(
                titleText = stringResource(id = R.string.txt_rewards_label),
                isBack = true,
                onClickBack = onBackClick,
                colorComponent = colorResource(id = R.color.white)
            )
            PlayerTopBar(
                config = toolbarConfig
            )
            CardSurface()
            // The photo is loaded asynchronously from product.photo and cropped to fill a
            // full-width, 192dp-high box.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(product.photo).build(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(192.dp)
            )
            // SpaceBetween puts the cost at the start and the stock text at the end of one row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen.margin_general_medium),
                        top = dimensionResource(id = R.dimen.margin_general_low),
                        end = dimensionResource(id = R.dimen.margin_general_medium)
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.txt_points_count, product.points),
                    style = MaterialTheme.typography.subtitle1
                )
                // Uses the same units > 0 test as the button logic, so a disabled out-of-stock
                // button always comes with the sold-out label.
                Text(
                    text = when {
                        product.units > 0 -> {
                            stringResource(id = R.string.txt_units_available, product.units)
                        }

                        else -> {
                            stringResource(id = R.string.txt_sold_out_units)
                        }
                    },
                    style = MaterialTheme.typography.caption
                )
            }
            // The title and the row above share the same side and top margins, so they line up.
            Text(
                text = product.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen.margin_general_medium),
                        top = dimensionResource(id = R.dimen.margin_general_low),
                        end = dimensionResource(id = R.dimen.margin_general_medium)
                    ),
                style = MaterialTheme.typography.h6
            )
            Text(
                text = stringResource(id = R.string.txt_description),
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.margin_general_medium),
                    top = 45.dp,
                    end = dimensionResource(id = R.dimen.margin_general_medium)
                ),
                style = MaterialTheme.typography.body2
            )
            // Drawn between the description label and the description text, and given minWidth 1f.
            CardSurface(
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.margin_general_medium),
                    top = 8.dp,
                    end = dimensionResource(id = R.dimen.margin_general_medium)
                ),
                minWidth = 1f
            )
            Text(
                text = product.description,
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.margin_general_medium),
                    end = dimensionResource(id = R.dimen.margin_general_medium)
                ),
                style = MaterialTheme.typography.body1
            )
            // Fixed 150dp gap after the description, before the dialogs, which add nothing to the
            // layout while hidden.
            Spacer(modifier = Modifier.height(150.dp))
            // The success dialog closes through its button, whose callback also navigates back,
            // or through back (onBackClick), which goes back directly.
            ResultDialog(
                showDialog = showSuccess,
                dialogScreenConfig = DialogScreenConfig(
                    title = stringResource(id = R.string.txt_congratulations),
                    subtitle = stringResource(id = R.string.txt_requested_reward_label),
                    descriptionText = stringResource(id = R.string.txt_requested_reward_msg),
                    textButton1 = stringResource(id = R.string.btn_txt_it_is_understood),
                    onClickButton1 = onSuccessDismiss
                ),
                type = LevelResultScreen.SUCCESS,
                onBackClick = onBackClick
            )
            // The title is an empty string, so only the subtitle and message identify the error.
            // Its button only clears showError, so the user stays on the page and can press redeem
            // again.
            ResultDialog(
                showDialog = showError,
                dialogScreenConfig = DialogScreenConfig(
                    title = "",
                    subtitle = stringResource(id = R.string.txt_weigh_error_title),
                    descriptionText = stringResource(id = R.string.txt_msg_modal_error_try_again),
                    textButton1 = stringResource(id = R.string.btn_txt_try_again),
                    onClickButton1 = onErrorDismiss
                ),
                type = LevelResultScreen.ERROR,
                onBackClick = onBackClick
            )
        }
    }
}
