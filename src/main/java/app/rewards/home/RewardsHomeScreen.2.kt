/*
 * Builds the rewards home screen in Jetpack Compose. RewardsHome gets its view model through Koin,
 * requests reward settings again whenever the lifecycle reaches ON_RESUME, and hands plain values
 * and callbacks to RewardsHomeContent. RewardsHomeContent holds no state of its own and draws a
 * scrollable column with a top bar, a points card, an optional share button and several navigation
 * cards. An ambassador flag from the settings repository decides whether the share button and the
 * referrals card appear. The ambassador URL in the UI state feeds both the referrals callback and
 * the share action.
 */
package app.rewards.home

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import com.proyecto.zapopanalcubo.R
import compose.effects.OnLifecycleEvent
import extensions.shareLink
import org.koin.androidx.compose.getViewModel
import rewards.viewmodel.RewardsHomeViewModel
import ui.components.ActionButton
import ui.components.CardSurface
import ui.components.ConfigItem
import ui.components.ConfigItemCard
import ui.components.PlayerTopBar
import ui.components.ToolbarConfig

@Composable
fun RewardsHome(
    viewModel: RewardsHomeViewModel = getViewModel(),
    onBackClick: () -> Unit,
    onClickShowRewards: () -> Unit,
    onClickReferrals: (String) -> Unit,
    onClickHistoryRewards: () -> Unit,
    onClickShowTutorial: () -> Unit
) {
    // collectAsState returns a State holder. The lambdas below read its value when they run, not
    // when they are created, so a click always uses the latest URL.
    val uiState = viewModel.uiState.collectAsState()
    val context: Context = LocalContext.current

    // ON_RESUME fires on first display and again each time the observed lifecycle resumes, so the
    // points and settings are fetched on every return to the resumed state, not just once.
    OnLifecycleEvent { event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                viewModel.requestRewardsSettings()
            }
            else -> {}
        }
    }

    // The ambassador flag comes from a direct repository call made during composition, not from
    // uiState, so it is evaluated again only when this function recomposes.
    return RewardsHomeContent(
        points = uiState.value.points,
        isAmbassador = viewModel.settingsRepository.getSettings().isActiveAmbassador(),
        onBackClick = onBackClick,
        onClickShowRewards = onClickShowRewards,
        onClickReferrals = remember(onClickReferrals, uiState) {
            {
                // The remembered lambda is keyed on the callback and the State object, not on the
                // URL. It still passes the current urlAmbassador because it reads uiState.value at
                // click time.
                onClickReferrals(uiState.value.urlAmbassador)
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
 * Every value and action arrives as a parameter, so this layout can be rendered with fixed inputs
 * and no view model.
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
    // The vertical scroll lets the stack of cards move when it is taller than the screen.
    Column(Modifier.verticalScroll(rememberScrollState())) {

        PlayerTopBar(
            config = ToolbarConfig(
                backgroundComponent = colorResource(R.color.white),
                titleText = stringResource(R.string.txt_module_name),
                isBack = true,
                onClickBack = onBackClick
            )
        )

        CardSurface()

        // Shows the points string exactly as given. Its onClick is an empty lambda, so tapping the
        // card does nothing.
        ConfigItemCard(
            config = ConfigItem(
                title = stringResource(R.string.txt_points_earned),
                subtitle = points,
            ),
            modifier = Modifier.fillMaxWidth().padding(
                start = dimensionResource(R.dimen.margin_general_medium),
                top = dimensionResource(R.dimen.margin_vertical),
                end = dimensionResource(R.dimen.margin_general_medium)
            ),
            onClick = {}
        )

        // The share button appears only for ambassadors. Its click runs onCopyLink, which calls
        // shareLink with the ambassador URL.
        if(isAmbassador) ActionButton(
            pathIcon = painterResource(R.drawable.ic_gift),
            text = stringResource(R.string.txt_share_my_link),
            modifier = Modifier.fillMaxWidth().padding(
                start = dimensionResource(R.dimen.margin_general_medium),
                top = dimensionResource(R.dimen.margin_vertical),
                end = dimensionResource(R.dimen.margin_general_medium)
            ),
            onClick = onCopyLink
        )

        ConfigItemCard(
            config = ConfigItem(
                placeholderResourceId = R.drawable.photo_redeem_points,
                title = stringResource(R.string.txt_exchange_points_with_rewards),
                buttonText = stringResource(R.string.txt_view_rewards),
                isClickable = true
            ),
            modifier = Modifier.fillMaxWidth().padding(
                start = dimensionResource(R.dimen.margin_general_medium),
                top = dimensionResource(R.dimen.margin_vertical),
                end = dimensionResource(R.dimen.margin_general_medium)
            ),
            onClick = onClickShowRewards
        )

        // The referrals card is gated by the same flag. When the flag is false, the history card
        // comes straight after the rewards card.
        if(isAmbassador) ConfigItemCard(
            config = ConfigItem(
                placeholderResourceId = R.drawable.photo_referrals,
                title = stringResource(R.string.txt_check_referrals),
                buttonText = stringResource(R.string.btn_txt_to_access),
                isClickable = true
            ),
            modifier = Modifier.fillMaxWidth().padding(
                start = dimensionResource(R.dimen.margin_general_medium),
                top = dimensionResource(R.dimen.margin_vertical),
                end = dimensionResource(R.dimen.margin_general_medium)
            ),
            onClick = onClickReferrals
        )

        ConfigItemCard(
            config = ConfigItem(
                placeholderResourceId = R.drawable.photo_history_points,
                title = stringResource(R.string.txt_show_points_history),
                buttonText = stringResource(R.string.btn_txt_to_access),
                isClickable = true
            ),
            modifier = Modifier.fillMaxWidth().padding(
                start = dimensionResource(R.dimen.margin_general_medium),
                top = dimensionResource(R.dimen.margin_vertical),
                end = dimensionResource(R.dimen.margin_general_medium)
            ),
            onClick = onClickHistoryRewards
        )

        // Each card's padding sets start, top and end but never bottom, so this last card meets
        // the column's bottom edge with no gap.
        ConfigItemCard(
            config = ConfigItem(
                placeholderResourceId = R.drawable.photo_get_points,
                title = stringResource(R.string.txt_how_to_get_points),
                buttonText = stringResource(R.string.btn_view_tutorial),
                isClickable = true
            ),
            modifier = Modifier.fillMaxWidth().padding(
                start = dimensionResource(R.dimen.margin_general_medium),
                top = dimensionResource(R.dimen.margin_vertical),
                end = dimensionResource(R.dimen.margin_general_medium)
            ),
            onClick = onClickShowTutorial
        )
    }
}
