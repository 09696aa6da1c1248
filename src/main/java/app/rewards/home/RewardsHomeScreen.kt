package app.rewards.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.uimodel.rewards.home.RedeemViewData
import compose.effects.OnLifecycleEvent
import extensions.openUrl
import kotlinx.coroutines.launch
import rewards.viewmodel.RewardsHomeViewModel
import app.support.DateUtils
import ui.components.ConfigItem
import ui.components.ConfigItemCard
import ui.components.DividerSection
import ui.components.PhotoCard
import ui.components.ActionButton
import ui.components.ProductCard

@Composable
fun RewardsHomeScreen(
    clickShowRewards: () -> Unit,
    clickGoToRewards: () -> Unit,
    clickGoToRewardsRequested: (RedeemViewData) -> Unit,
    rewardsHomeViewModel: RewardsHomeViewModel
) {
    val uiState by rewardsHomeViewModel.uiState.collectAsState()
    val context = LocalContext.current
    // tutorialDone is read once per recomposition from settings and captured by the lifecycle
    // callback below, so a change made elsewhere is seen only after this screen recomposes.
    val tutorialDone = rewardsHomeViewModel.settingsRepository.settings().isTutorialDone()
    RewardsHomeContent(
        loading = uiState.loading,
        listRedeem = uiState.listRedeem,
        points = uiState.points,
        activeAmbassador = rewardsHomeViewModel.settingsRepository.settings()
            .isActiveAmbassador(),
        tutorialDone = tutorialDone,
        date = rewardsHomeViewModel.settingsRepository.dateInfo().date,
        timeZone = rewardsHomeViewModel.settingsRepository.timeZone(),
        onShareLinkClick = { context.openUrl(uiState.urlAmbassador) },
        clickShowRewards = clickShowRewards,
        clickGoToRewards = clickGoToRewards,
        clickGoToRewardsRequested = clickGoToRewardsRequested
    )
    // Refresh only on ON_RESUME, and only after the tutorial is done, so returning from the
    // rewards screens or the share link reloads points and requests, while a user who has not
    // finished the tutorial triggers no load.
    OnLifecycleEvent { event ->
        if (event == Lifecycle.Event.ON_RESUME && tutorialDone) {
            rewardsHomeViewModel.viewModelScope.launch {
                // The refresh runs in viewModelScope rather than a composition scope, so it is not
                // cancelled if this screen leaves composition before it finishes.
                rewardsHomeViewModel.refreshRewardsHome()
            }
        }
    }
}

@Composable
fun RewardsHomeContent(
    loading: Boolean,
    listRedeem: List<RedeemViewData>,
    points: String,
    activeAmbassador: Boolean,
    tutorialDone: Boolean,
    date: String,
    timeZone: TimeZoneData,
    onShareLinkClick: () -> Unit,
    clickShowRewards: () -> Unit,
    clickGoToRewards: () -> Unit,
    clickGoToRewardsRequested: (RedeemViewData) -> Unit,
) {
    // While loading, only the divider is shown, so no stale points or requests appear during a
    // refresh.
    if (loading) {
        DividerSection()
    } else {
        Column {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                text = stringResource(id = R.string.txt_my_rewards),
                style = MaterialTheme.typography.h6,
            )
            // Points are shown only after the tutorial is done; before that the last button reads
            // as a start action instead.
            if (tutorialDone) {
                ConfigItemCard(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    item = ConfigItem(
                        title = stringResource(id = R.string.txt_points_earned),
                        subtitle = stringResource(id = R.string.txt_request_rewards),
                        trailingText = points,
                    ),
                    onClick = clickShowRewards
                )
            }
            // The share button needs both an active ambassador and a finished tutorial.
            if (activeAmbassador && tutorialDone) {
                ActionButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(id = R.dimen.margin_general_medium),
                            top = dimensionResource(id = R.dimen.margin_general_medium),
                            end = dimensionResource(id = R.dimen.margin_general_medium),
                        ),
                    text = stringResource(id = R.string.txt_share_my_link),
                    icon = painterResource(id = R.drawable.ic_gift),
                    onClick = onShareLinkClick
                )
            }
            // With two or more requests the cards scroll horizontally at a fixed 300dp width; with
            // exactly one it takes the full width with the 16dp side margins; with none, no card
            // or row is shown.
            if (listRedeem.size > 1) {
                LazyRow(
                    modifier = Modifier
                        .padding(top = 16.dp)
                ) {
                    // The 12dp spacers plus each card's 4dp horizontal padding give 16dp at both
                    // ends, matching the 16dp margin of the other cards.
                    item { Spacer(modifier = Modifier.width(12.dp)) }
                    items(listRedeem) { redeem ->
                        RequestedRewardCard(
                            modifier = Modifier
                                .width(300.dp)
                                .padding(horizontal = 4.dp),
                            redeemViewData = redeem,
                            dateFormat = date,
                            timeZone = timeZone,
                            onRedeemClick = clickGoToRewardsRequested
                        )
                    }
                    item { Spacer(modifier = Modifier.width(12.dp)) }
                }
            } else if (listRedeem.size == 1) {
                RequestedRewardCard(
                    redeemViewData = listRedeem.first(),
                    dateFormat = date,
                    timeZone = timeZone,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    onRedeemClick = clickGoToRewardsRequested
                )
            }
            PhotoCard(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                photo = R.drawable.photo_redeem_points,
                title = stringResource(id = R.string.txt_is_time_to_enjoy),
                subtitle = stringResource(id = R.string.txt_my_rewards_home_msg),
            )
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen.margin_general_medium),
                        top = dimensionResource(id = R.dimen.margin_general_medium),
                        end = dimensionResource(id = R.dimen.margin_general_medium),
                    ),
                text = if (tutorialDone) stringResource(id = R.string.txt_access_to_rewards) else stringResource(
                    id = R.string.btn_txt_start
                ),
                icon = painterResource(id = R.drawable.ic_add),
                onClick = clickGoToRewards
            )
        }
    }
}

/**
 * The subtitle embeds the request date, reformatted from redeemViewData.date with the date pattern
 * from settings and the IANA time zone. A click passes the whole item back to the caller.
 */
@Composable
fun RequestedRewardCard(
    redeemViewData: RedeemViewData,
    dateFormat: String,
    timeZone: TimeZoneData,
    modifier: Modifier = Modifier,
    onRedeemClick: (RedeemViewData) -> Unit,
) {
    ProductCard(
        modifier = modifier,
        title = redeemViewData.name,
        subtitle = stringResource(
            id = R.string.txt_requested_reward, DateUtils.reformatFromString(
                redeemViewData.date,
                dateFormat,
                timeZone.timeZoneByIana
            )
        ),
        btnText = stringResource(id = R.string.txt_show_details),
        image = redeemViewData.photo,
        onClick = { onRedeemClick(redeemViewData) })
}
