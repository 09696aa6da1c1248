/*
 * Shows the products that can be redeemed. RewardRedeemScreen collects the view model's state and
 * passes its loading flag, products and point balance to RedeemProductsList, which lays them out
 * in a lazy column. The column always begins with a header carrying the back callback and ends
 * with a large spacer. Between them it shows either a loading placeholder or one product row per
 * entry.
 */
package app.rewards.home

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.zalnerix.common.entities.uimodel.rewards.redeem.RewardRedeemProduct
import org.koin.androidx.compose.getViewModel
import rewards.viewmodel.GetRedeemAvailableViewModel

@Composable
fun RewardRedeemScreen(
  viewModel: GetRedeemAvailableViewModel = getViewModel<GetRedeemAvailableViewModel>(),
  onBackScreen: () -> Unit,
  onClickReward: (RewardRedeemProduct, Int) -> Unit,
) {
  // Reading the collected value ties recomposition to the state flow, so every new state redraws
  // the list.
  val uiState = viewModel.state.collectAsState().value

  RedeemProductsList(
    loading = uiState.isLoading,
    listRedeemAvailable = uiState.pointsRedeemAvailable,
    currentPoints = uiState.points,
    onBackScreen = onBackScreen,
    onClickReward = onClickReward,
  )
}

@Composable
fun RedeemProductsList(
  loading: Boolean,
  listRedeemAvailable: List<RewardRedeemProduct>,
  currentPoints: Int,
  onBackScreen: () -> Unit,
  onClickReward: (RewardRedeemProduct, Int) -> Unit,
) {
  LazyColumn {
    item { RewardsHeaderItem(onBackScreen)() }
    // While loading is true, the placeholder replaces every product row, even if the list already
    // holds entries.
    if (loading) {
      item(content = RewardsPlaceholderComposables.EmptyStateComposable)
    } else {
      // count, key and itemContent all use listRedeemAvailable, so indices stay aligned across the
      // three.
      // No item keys: the rows are keyed by position.
      items(count = listRedeemAvailable.size) { index ->
        RewardProductItem(
          products = listRedeemAvailable,
          onProductClick = onClickReward,
          indx = currentPoints,
          index = index,
        )
      }
    }
    item(content = RewardsPlaceholderComposables.LargeSpacerComposable)
  }
}
