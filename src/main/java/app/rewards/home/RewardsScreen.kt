/*
 * Renders the reward points history. RewardsScreen reads state from the Koin-provided view model
 * and regional settings. RewardsContent shows a spinner while loading, plus a lazy list with a
 * title, then either an empty-state item or one row per history entry, and a bottom spacer.
 */
package app.rewards.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.uimodel.rewards.RewardHistory
import org.koin.androidx.compose.getViewModel
import rewards.viewmodel.HistoryRewardViewModel

@Composable
fun RewardsContent(
    onBack: () -> Unit,
    loading: Boolean,
    rewardHistories: List<RewardHistory>,
    dateFormat: String?,
    timeZoneData: TimeZoneData,
) {
    // The spinner is emitted alongside the list rather than replacing it, so the title row still
    // appears while loading.
    if (loading) {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(id = R.color.corporate_color)
            )
        }
    }
    LazyColumn {
        item { PointsHistoryTitleItem(onBack) }
        // The empty-state item appears only after loading ends; while loading with no entries, the
        // else branch iterates an empty list and adds no rows.
        if (rewardHistories.isEmpty() && !loading) {
            item(content = RedeemComposableSingletons.notMovePointsItem)
        } else {
            items(rewardHistories) { history ->
                RewardHistoryItem(history, dateFormat, timeZoneData)
            }
        }
        item(content = RedeemComposableSingletons.bottomSpacerItem)
    }
}

@Composable
fun RewardsScreen(
    viewModel: HistoryRewardViewModel = getViewModel(),
    onBackClick: () -> Unit,
) {
    // collectAsState recomposes the screen on each uiState emission, while date format and time
    // zone are read directly from settings during each composition.
    val uiState by viewModel.uiState.collectAsState()
    val settingsRepository = viewModel.settingsRepository

    RewardsContent(
        onBack = onBackClick,
        loading = uiState.loading,
        rewardHistories = uiState.rewardHistories,
        dateFormat = settingsRepository.getRegionalConfiguration().date,
        timeZoneData = settingsRepository.getTimeZoneData()
    )
}
