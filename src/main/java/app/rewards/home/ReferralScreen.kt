/*
 * Shows a referral list with a button for sharing the user's own link. ReferralScreen collects the
 * view model's UI state and passes its loading flag and referral list to ReferralContent, which
 * holds no state of its own. ReferralContent builds a Scaffold with the share button as its bottom
 * bar. The scrolling body holds a top bar, then either a tutorial description or one row per
 * referral, and finally a spacer.
 */
package app.rewards.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalnerix.common.entities.uimodel.rewards.ReferralData
import com.proyecto.zapopanalcubo.R
import ui.components.IconRow
import ui.components.IconTextButton
import ui.components.PlayerTopBar
import ui.components.ToolbarConfig
import extensions.shareLink
import org.koin.androidx.compose.getViewModel
import rewards.viewmodel.ReferralsViewModel
import app.rewards.home.RewardsTutorialComposables as tutorialComposables

@Composable
fun ReferralScreen(
    onBackClick: () -> Unit,
    urlAmbassador: String,
    viewModel: ReferralsViewModel = getViewModel(),
) {
    // collectAsState recomposes this screen on each new state emission, and both fields are read
    // from that same snapshot.
    viewModel.uiState.collectAsState().let { uiState ->
        ReferralContent(
            onBackClick = onBackClick,
            isLoading = uiState.value.loading,
            urlAmbassador = urlAmbassador,
            referralList = uiState.value.referrals
        )
    }
}

@Composable
fun ReferralContent(
    onBackClick: () -> Unit,
    isLoading: Boolean = false,
    urlAmbassador: String,
    referralList: List<ReferralData> = emptyList(),
) {
    // The context is captured here during composition because the click lambda runs later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    Scaffold(
        bottomBar = {
            IconTextButton(
                text = stringResource(R.string.txt_share_my_link),
                icon = painterResource(id = R.drawable.ic_gift),
                onClickButton = { context.shareLink(urlAmbassador) }
            )
        }
    ) {
        // The spinner is only added alongside the list: the LazyColumn below is still composed
        // while loading, so both can appear at once.
        if (isLoading) {
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                CircularProgressIndicator(
                    color = colorResource(id = R.color.corporate_color),
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }

        LazyColumn {
            item {
                PlayerTopBar(
                    config = ToolbarConfig(
                        titleText = stringResource(id = R.string.txt_referrals_title),
                        isBack = true,
                        onClickBack = onBackClick,
                        colorComponent = colorResource(id = R.color.white)
                    ),
                    modifier = Modifier.padding(bottom = 24.dp)
                )
            }
            // An empty list shows the tutorial description, and this includes the loading phase
            // while no referrals have arrived yet.
            if (referralList.isEmpty()) {
                item {
                    tutorialComposables.DescriptionComposable(this)
                }
            } else {
                // Each referral's type supplies its label text, icon and colour as resource ids,
                // and they are resolved here per row.
                items(referralList) { data ->
                    IconRow(
                        data.name,
                        stringResource(data.type.resourceText),
                        painterResource(data.type.resourceIcon),
                        colorResource(data.type.colorResource)
                    )
                }
            }
            // The trailing spacer is added after both branches, so it ends the list whether or not
            // there are referrals.
            item {
                tutorialComposables.SpacerComposable(this)
            }
        }
    }
}
