/*
 * Displays the wallet: available credits, active subscription plans, and a button that opens plans
 * and credits. WalletScreen collects the view model's state and passes it to WalletContent.
 * WalletContent draws either the full content or, while loading, only a divider. The button's
 * callback reads the center id and the stored user id from the view model's repositories when it
 * is clicked, and passes both as strings.
 */
package app.ui.titlesubtitle

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.components.DividerSection
import ui.components.PrimaryButton
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.wallet.PlanSubscription
import org.koin.androidx.compose.koinViewModel
import wallet.plans.PlansCreditsComposeViewModel

@Composable
fun WalletContent(
    modifier: Modifier,
    state: PlansCreditsComposeViewModel.PlansCreditsState,
    onClickPlansCredits: () -> Unit
) {
    // While state.loading is true, only DividerSection is drawn. The credits, plans and button all
    // wait until loading is false.
    if (state.loading.not()) {
        // Only the title and credits sit in this Column. Everything after it is emitted directly
        // into the caller's layout, so that layout decides how those items are arranged.
        Column(
            modifier = modifier.fillMaxWidth(),
        ) {
            Text(
                text = stringResource(id = R.string.txt_wallet_available_title),
                modifier = Modifier.fillMaxWidth().padding(
                    start = dimensionResource(id = R.dimen.margin_general_medium),
                    top = 32.dp,
                    end = dimensionResource(id = R.dimen.margin_general_medium),
                    bottom = 0.dp
                ),
                style = MaterialTheme.typography.body2
            )

            // The credit amount is the large title, with a fixed label beneath it as the subtitle.
            TitleSubtitle(
                title = state.credits,
                subtitle = stringResource(id = R.string.txt_credits_label),
                modifier = Modifier.fillMaxWidth().padding(
                    start = dimensionResource(id = R.dimen.margin_general_medium),
                    top = 32.dp,
                    end = dimensionResource(id = R.dimen.margin_general_medium),
                    bottom = 0.dp
                )
            )
        }

        // With no subscriptions, both the heading and the loop below draw nothing, so no empty
        // section appears.
        if (state.listSubscription.isNotEmpty()) {
            Text(
                text = stringResource(id = R.string.txt_plans_active_title),
                modifier = Modifier.fillMaxWidth().padding(
                    start = 32.dp,
                    top = 32.dp,
                    end = 32.dp,
                    bottom = 0.dp
                ),
                style = MaterialTheme.typography.body2
            )
        }
        // Each subscription gets its own row, drawn in list order. A null subtitle is shown as an
        // empty string, and hasLoading is false for every row.
        for (subscription: PlanSubscription in state.listSubscription) {
            TitleSubtitle(
                title = subscription.title,
                subtitle = subscription.subtitle ?: "",
                hasLoading = false,
                modifier = Modifier.fillMaxWidth().padding(
                    start = dimensionResource(id = R.dimen.margin_general_medium),
                    top = dimensionResource(id = R.dimen.margin_vertical),
                    end = dimensionResource(id = R.dimen.margin_general_medium),
                    bottom = 0.dp
                ),
            )
        }
        // Plans credits button
        PrimaryButton(
            Modifier.padding(
                start = dimensionResource(id = R.dimen.margin_general_medium),
                top = dimensionResource(id = R.dimen.margin_vertical),
                end = dimensionResource(id = R.dimen.margin_general_medium),
                bottom = 0.dp
            ),
            stringResource(id = R.string.btn_txt_plans_credits),
            onClick = { onClickPlansCredits() },
            enabled = true
        )
        // The closing message is centered and has 32 dp of space above and below it.
        Text(
            text = stringResource(id = R.string.txt_plans_credits_message),
            modifier = Modifier.fillMaxWidth().padding(
                horizontal = dimensionResource(id = R.dimen.margin_general_medium),
                vertical = 32.dp
            ),
            style = MaterialTheme.typography.body1.copy(textAlign = TextAlign.Center)
        )
    } else {
        DividerSection()
    }
}

@Composable
fun WalletScreen(
    modifier: Modifier = Modifier,
    viewModel: PlansCreditsComposeViewModel = koinViewModel(),
    onClickPlansCredits: (String, String) -> Unit,
) {
    // A new state from the view model recomposes WalletContent with the new values.
    val state by viewModel.state.collectAsState()
    // The two-argument callback is wrapped in a no-argument one. This means the ids are read at
    // click time, not during composition.
    WalletContent(
        modifier = modifier,
        state = state,
        onClickPlansCredits = {
            onClickPlansCredits.invoke(
                viewModel.centersRepository.getCenterId().toString(),
                viewModel.loginRepository.getStoredIdUser().toString()
            )
        }
    )
}
