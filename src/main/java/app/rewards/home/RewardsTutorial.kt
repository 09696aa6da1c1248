/*
 * Shows the rewards welcome screen: a top bar, a greeting, a tutorial description and a centered
 * button that fires the supplied callback. The greeting's subtitle names the welcome-gift points
 * when settings give a positive amount. The settings repository defaults to a Koin lookup, so
 * callers need only pass the click handler.
 */
package app.rewards.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.repository.SettingsRepository
import com.proyecto.zapopanalcubo.R
import ui.components.HeaderDoubleText
import ui.components.HeaderDobleTextConfig
import ui.components.PlayerTopBar
import ui.components.ToolbarConfig
import org.koin.androidx.compose.get

@Composable
fun RewardsTutorial(
    settingsRepository: SettingsRepository = get(),
    onClickShowTutorial: () -> Unit,
) {
    // The bottom bar is empty, and the padding Scaffold passes in is applied to the column so
    // content stays clear of its reserved areas.
    Scaffold(
        bottomBar = {},
    ) {
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxWidth(),
        ) {
            PlayerTopBar(
                config = ToolbarConfig(),
            )
            // Read straight from the repository on each composition; nothing here observes it for
            // changes.
            val gitPointFcm = settingsRepository.getRewardsSetting().pointsWelcomeGiftMember
            // takeIf turns zero or negative amounts into null, so the elvis falls back to the
            // generic tutorial subtitle; for example 50 formats txt_give_you_points with 50, while
            // 0 uses txt_rewards_tutorial_title.
            val headerConfig = gitPointFcm.takeIf { point -> point > 0 }?.let { points ->
                HeaderDobleTextConfig(
                    title = stringResource(R.string.txt_welcome),
                    subtitle = stringResource(R.string.txt_give_you_points, points)
                )
            } ?: HeaderDobleTextConfig(
                title = stringResource(R.string.txt_welcome),
                subtitle = stringResource(R.string.txt_rewards_tutorial_title)
            )
            HeaderDoubleText(headerConfig)
            Spacer(modifier = Modifier.height(40.dp))
            Text(
                text = stringResource(R.string.txt_rewards_tutorial_description),
                modifier = Modifier
                    .padding(horizontal = 48.dp),
                textAlign = TextAlign.Center
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // Horizontal margins use the shared dimension resource, while vertical spacing is
                // a fixed 32 dp above and below.
                Button(
                    onClick = onClickShowTutorial,
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(R.dimen.margin_general_medium),
                            top = 32.dp,
                            end = dimensionResource(R.dimen.margin_general_medium),
                            bottom = 32.dp
                        )
                        .align(Alignment.Center)
                ) {
                    Text(text = stringResource(R.string.btn_view_tutorial))
                }
            }
        }
    }
}
