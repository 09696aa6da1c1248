/*
 * Two Compose rewards home screens. Each one turns RewardsHomeViewModel state into plain values
 * and callbacks for a stateless RewardsHomeContent. The two RewardsHomeContent overloads are told
 * apart only by their parameter lists. RewardsHomeScreen also reads the tutorial flag, date format
 * and time zone from the view model's settings repository, and uses RequestedRewardCard for each
 * requested reward. RewardsHome builds a hub of navigation cards under a top bar. Both refresh
 * rewards settings when the lifecycle reaches ON_RESUME, so returning to either screen reloads
 * points and the ambassador link.
 */
package app.rewards.home

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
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
import extensions.shareLink
import org.koin.androidx.compose.getViewModel
import kotlinx.coroutines.launch
import rewards.viewmodel.RewardsHomeViewModel
import app.support.DateUtils
import ui.components.ConfigItemCard
import ui.components.DividerSection
import ui.components.CardSurface
import ui.components.PlayerTopBar
import ui.components.ToolbarConfig
import ui.components.showPhotoCard as PhotoCard
import ui.components.ActionButton
import ui.components.showProductCard as ProductCard

/**
 * Gathers the inputs that RewardsHomeContent needs. uiState supplies loading, the redeem list,
 * points and the ambassador link. The settings repository supplies the tutorial flag, date format
 * and time zone. Navigation is left to the three click callbacks.
 */
@Composable
fun RewardsHomeScreen(
    clickShowRewards: () -> Unit,
    clickGoToRewards: () -> Unit,
    clickGoToRewardsRequested: (RedeemViewData) -> Unit,
    rewardsHomeViewModel: RewardsHomeViewModel
) {
    // The delegated state makes this composable recompose on each uiState emission. Lambdas that
    // read uiState, such as the share action, see the value current at the moment they run.
    val uiState by rewardsHomeViewModel.uiState.collectAsState()
    val context = LocalContext.current
    // This value is read directly from the settings repository during composition, not from
    // uiState. It gates the resume refresh, the points card, the share button and the main
    // button's label.
    val tutorialDone = rewardsHomeViewModel.settingsRepository.getRewardsSetting().isTutorialDone
    RewardsHomeContent(
        loading = uiState.showLoading,
        listRedeem = uiState.list,
        points = uiState.points,
        // An active ambassador is one the server gives a link to share.
        activeAmbassador = !uiState.urlAmbassador.isNullOrBlank(),
        tutorialDone = tutorialDone,
        date = rewardsHomeViewModel.settingsRepository.getRegionalConfiguration().date,
        timeZone = rewardsHomeViewModel.settingsRepository.getTimeZoneData(),
        onShareLinkClick = { context.shareLink(uiState.urlAmbassador) },
        clickShowRewards = clickShowRewards,
        clickGoToRewards = clickGoToRewards,
        clickGoToRewardsRequested = clickGoToRewardsRequested
    )
    // Refreshes settings on every resume, including when the user returns from another screen.
    // Nothing is refreshed until the tutorial is done.
    OnLifecycleEvent { event ->
        if (event == Lifecycle.Event.ON_RESUME && tutorialDone) {
            // viewModelScope ties the request to the view model's lifetime rather than the
            // composition's. Leaving the screen therefore does not cancel it.
            rewardsHomeViewModel.viewModelScope.launch {
                rewardsHomeViewModel.getRewardsSettings()
            }
        }
    }
}

/**
 * Stateless layout driven only by its arguments. Every click is forwarded to a caller-supplied
 * callback.
 */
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
    // While loading, the whole column is replaced by a single divider, so nothing else on the
    // screen shows.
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
            // The points card appears only after the tutorial. Tapping it calls clickShowRewards.
            if (tutorialDone) {
                ConfigItemCard(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    configItemCard = ConfigItemCard(
                        title = stringResource(id = R.string.txt_points_earned),
                        subtitle = stringResource(id = R.string.txt_request_rewards),
                        infoCount = points,
                    ),
                    onClickCard = clickShowRewards
                )
            }
            // Both conditions must hold: a non-blank ambassador link alone does not show the
            // button before the tutorial is done.
            if (activeAmbassador && tutorialDone) {
                ActionButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(id = R.dimen.margin_general_medium),
                            top = dimensionResource(id = R.dimen.margin_general_medium),
                            end = dimensionResource(id = R.dimen.margin_general_medium),
                        ),
                    buttonText = stringResource(id = R.string.txt_share_my_link),
                    buttonIcon = painterResource(id = R.drawable.ic_gift),
                    onClickButton = onShareLinkClick
                )
            }
            // How requested rewards show depends on the count. Zero shows nothing. One shows a
            // full-width card with 16dp side padding. For three, a horizontal row shows three
            // 300dp cards between two spacers.
            if (listRedeem.size > 1) {
                LazyRow(
                    modifier = Modifier
                        .padding(top = 16.dp)
                ) {
                    // The 12dp spacer plus a card's 4dp horizontal padding gives a 16dp leading
                    // gap, which matches the side margin of the other cards.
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
                    // The trailing spacer mirrors the leading one, so the last card also ends 16dp
                    // from the row's edge.
                    item { Spacer(modifier = Modifier.width(12.dp)) }
                }
            } else if (listRedeem.size == 1) {
                // The list holds exactly one item here, so first() cannot throw.
                RequestedRewardCard(
                    redeemViewData = listRedeem.first(),
                    dateFormat = date,
                    timeZone = timeZone,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    onRedeemClick = clickGoToRewardsRequested
                )
            }
            // The photo card is always shown once loading is done, whatever the tutorial and
            // ambassador state.
            PhotoCard(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                photo = R.drawable.photo_redeem_points,
                title = stringResource(id = R.string.txt_is_time_to_enjoy),
                subtitle = stringResource(id = R.string.txt_my_rewards_home_msg),
            )
            // Before the tutorial this button shows the start text, and afterwards the access
            // text. Both cases call the same clickGoToRewards callback.
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen.margin_general_medium),
                        top = dimensionResource(id = R.dimen.margin_general_medium),
                        end = dimensionResource(id = R.dimen.margin_general_medium),
                    ),
                buttonText = if (tutorialDone) stringResource(id = R.string.txt_access_to_rewards) else stringResource(
                    id = R.string.btn_txt_start
                ),
                buttonIcon = painterResource(id = R.drawable.ic_add),
                onClickButton = clickGoToRewards
            )
        }
    }
}

/**
 * Renders one requested reward as a product card. The subtitle carries the reformatted request
 * date, and the price line carries the points cost. Tapping the card passes the whole
 * RedeemViewData back to the caller.
 */
@Composable
fun RequestedRewardCard(
    redeemViewData: RedeemViewData,
    dateFormat: String,
    timeZone: TimeZoneData,
    modifier: Modifier = Modifier,
    onRedeemClick: (RedeemViewData) -> Unit,
) {
    // A null photo is passed as an empty string. The card always receives a non-null value.
    ProductCard(
        modifier = modifier,
        title = redeemViewData.name,
        subtitle = stringResource(
            id = R.string.txt_requested_reward, with(DateUtils) {
                // The with block makes DateUtils the receiver, so its extension can reformat the
                // stored date string. The result uses the configured format and the zone that
                // getTimeZoneByIana derives from the settings' time zone data.
                redeemViewData.date.reformatFromString(dateFormat, timeZone.getTimeZoneByIana())
            }
        ),
        price = stringResource(id = R.string.txt_points_count, redeemViewData.points),
        actionText = stringResource(id = R.string.txt_show_details),
        photo = redeemViewData.photo.orEmpty(),
        onClickProduct = { onRedeemClick(redeemViewData) })
}

// What RewardsHomeScreen.2.kt adds: the rewards activity's home with its own top bar and cards.

@Composable
fun RewardsHome(
    viewModel: RewardsHomeViewModel = getViewModel(),
    onBackClick: () -> Unit,
    onClickShowRewards: () -> Unit,
    onClickReferrals: (String) -> Unit,
    onClickHistoryRewards: () -> Unit,
    onClickShowTutorial: () -> Unit
) {
    // uiState is kept as a State object, not delegated. Callbacks below read .value when they run,
    // so they pick up the latest link.
    val uiState = viewModel.uiState.collectAsState()
    val context: Context = LocalContext.current

    // Unlike RewardsHomeScreen, this refresh runs on every resume with no tutorial check.
    // requestRewardsSettings is called directly, not launched in a coroutine here.
    OnLifecycleEvent { event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                viewModel.requestRewardsSettings()
            }
            else -> {}
        }
    }

    // onCopyLink shares the ambassador link through the context's shareLink, the same action as
    // the share button on the other screen.
    RewardsHomeContent(
        points = uiState.value.points,
        // An active ambassador is one the server gives a link to share.
        isAmbassador = !uiState.value.urlAmbassador.isNullOrBlank(),
        onBackClick = onBackClick,
        onClickShowRewards = onClickShowRewards,
        onClickReferrals = remember(onClickReferrals, uiState) {
            {
                // The lambda is remembered with onClickReferrals and the stable State object as
                // keys. It reads the link only when tapped. A null link is passed on as an empty
                // string.
                onClickReferrals(uiState.value.urlAmbassador.orEmpty())
            }
        },
        onClickHistoryRewards = onClickHistoryRewards,
        onClickShowTutorial = onClickShowTutorial,
        onCopyLink = {
            context.shareLink(uiState.value.urlAmbassador)
        }
    )
}

/**
 * Stateless hub layout. From top to bottom: a top bar, a points card, an optional share button,
 * and four optional or fixed navigation cards.
 */
@Composable
fun RewardsHomeContent(
    points: String,
    isAmbassador: Boolean,
    onBackClick: () -> Unit,
    onClickShowRewards: () -> Unit,
    onClickReferrals: () -> Unit,
    onClickHistoryRewards: () -> Unit,
    onClickShowTutorial: () -> Unit,
    onCopyLink: () -> Unit
) {
    // The column scrolls vertically, so the stacked cards stay reachable when they are taller than
    // the screen.
    Column(Modifier.verticalScroll(rememberScrollState())) {

        // The toolbar shows a back arrow that calls onBackClick, with white as its component
        // color.
        PlayerTopBar(
            config = ToolbarConfig(
                colorComponent = colorResource(R.color.white),
                titleText = stringResource(R.string.txt_module_name),
                isBack = true,
                onClickBack = onBackClick
            )
        )

        // CardSurface is called with no arguments, between the top bar and the cards.
        CardSurface()

        // Points show as the subtitle here rather than as an info count. The empty onClickCard
        // makes taps do nothing.
        ConfigItemCard(
            configItemCard = ConfigItemCard(
                title = stringResource(R.string.txt_points_earned),
                subtitle = points,
            ),
            modifier = Modifier.fillMaxWidth().padding(
                start = dimensionResource(R.dimen.margin_general_medium),
                top = dimensionResource(R.dimen.margin_vertical),
                end = dimensionResource(R.dimen.margin_general_medium)
            ),
            onClickCard = {}
        )

        // This button appears only for ambassadors. Tapping it calls onCopyLink.
        if(isAmbassador) ActionButton(
            buttonIcon = painterResource(R.drawable.ic_gift),
            buttonText = stringResource(R.string.txt_share_my_link),
            modifier = Modifier.fillMaxWidth().padding(
                start = dimensionResource(R.dimen.margin_general_medium),
                top = dimensionResource(R.dimen.margin_vertical),
                end = dimensionResource(R.dimen.margin_general_medium)
            ),
            onClickButton = onCopyLink
        )

        // The rewards card is always shown and opens the rewards list through onClickShowRewards.
        ConfigItemCard(
            configItemCard = ConfigItemCard(
                isEnablePhoto = true,
                photo = R.drawable.photo_redeem_points,
                title = stringResource(R.string.txt_exchange_points_with_rewards),
                infoAction = stringResource(R.string.txt_view_rewards),
            ),
            modifier = Modifier.fillMaxWidth().padding(
                start = dimensionResource(R.dimen.margin_general_medium),
                top = dimensionResource(R.dimen.margin_vertical),
                end = dimensionResource(R.dimen.margin_general_medium)
            ),
            onClickCard = onClickShowRewards
        )

        // The referrals card is ambassador-only, like the share button above it. Its callback
        // receives the link through the wrapper remembered in RewardsHome.
        if(isAmbassador) ConfigItemCard(
            configItemCard = ConfigItemCard(
                isEnablePhoto = true,
                photo = R.drawable.photo_referrals,
                title = stringResource(R.string.txt_check_referrals),
                infoAction = stringResource(R.string.btn_txt_to_access),
            ),
            modifier = Modifier.fillMaxWidth().padding(
                start = dimensionResource(R.dimen.margin_general_medium),
                top = dimensionResource(R.dimen.margin_vertical),
                end = dimensionResource(R.dimen.margin_general_medium)
            ),
            onClickCard = onClickReferrals
        )

        // The history card is always shown and calls onClickHistoryRewards.
        ConfigItemCard(
            configItemCard = ConfigItemCard(
                isEnablePhoto = true,
                photo = R.drawable.photo_history_points,
                title = stringResource(R.string.txt_show_points_history),
                infoAction = stringResource(R.string.btn_txt_to_access),
            ),
            modifier = Modifier.fillMaxWidth().padding(
                start = dimensionResource(R.dimen.margin_general_medium),
                top = dimensionResource(R.dimen.margin_vertical),
                end = dimensionResource(R.dimen.margin_general_medium)
            ),
            onClickCard = onClickHistoryRewards
        )

        // The tutorial card is always shown, even after the tutorial is done, so the tutorial can
        // be reopened.
        ConfigItemCard(
            configItemCard = ConfigItemCard(
                isEnablePhoto = true,
                photo = R.drawable.photo_get_points,
                title = stringResource(R.string.txt_how_to_get_points),
                infoAction = stringResource(R.string.btn_view_tutorial),
            ),
            modifier = Modifier.fillMaxWidth().padding(
                start = dimensionResource(R.dimen.margin_general_medium),
                top = dimensionResource(R.dimen.margin_vertical),
                end = dimensionResource(R.dimen.margin_general_medium)
            ),
            onClickCard = onClickShowTutorial
        )
    }
}
