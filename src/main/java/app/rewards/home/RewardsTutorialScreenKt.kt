/*
 * Shows the rewards tutorial as a set of horizontally swipeable pages. TutorialScreen builds the
 * page list and keeps one pager state, which both the pager and the circle indicators read, so the
 * dots follow the swipes. Each page is drawn by TutorialPage. Only the last page passes a true
 * close flag to its top bar. Its close action either ends the tutorial at once or hands the
 * callback to the view model, depending on the stored rewards setting.
 */
package app.rewards.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import rewards.viewmodel.RewardsTutorialPage
import rewards.viewmodel.RewardsTutorialViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.proyecto.zapopanalcubo.R
import ui.components.ZalnerixLogo as AppLogo
import ui.components.HeaderDoubleText
import ui.components.HeaderDobleTextConfig as HeaderDoubleTextConfig
import ui.components.PlayerTopBar
import ui.components.TabCircleIndicators
import ui.components.ToolbarConfig
import org.koin.androidx.compose.koinViewModel

/**
 * Lays out one page top to bottom: the top bar, a title and subtitle header, a centered tinted
 * icon, then the centered message text. Each text and icon comes from the resource ids held in
 * page.
 */
@Composable
fun TutorialPage(page: RewardsTutorialPage, isLast: Boolean, closeTutorial: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The close callback goes to every page's bar, but isClose is true only when isLast is
        // true.
        PlayerTopBar(ToolbarConfig(isClose = isLast, onClickClose = closeTutorial))

        HeaderDoubleText(
            HeaderDoubleTextConfig(
                stringResource(page.title),
                stringResource(page.subtitle)
            )
        )

        Box(modifier = Modifier.fillMaxWidth().padding(top = 40.dp), contentAlignment = Alignment.Center) {
            // A null contentDescription lets accessibility services skip the icon, so the title
            // and message carry the meaning.
            Icon(
                painter = painterResource(page.icon),
                contentDescription = null,
                modifier = Modifier.size(58.dp, 63.dp),
                tint = colorResource(R.color.corporate_color)
            )
        }
        Text(
            modifier = Modifier.padding(32.dp),
            text = stringResource(page.message),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun TutorialScreen(viewModel: RewardsTutorialViewModel = koinViewModel(), closeTutorial: (updateUserRewards: Boolean) -> Unit) {
    // The list order sets page indexes 0 to 3, and its size (4) sets both the pager count and the
    // indicator count. The list is built again on each recomposition.
    val pages = listOf(
        RewardsTutorialPage(
        R.string.txt_present,
        R.string.txt_only_rewards,
        R.drawable.ic_cup,
        R.string.txt_rewards_tutorial_description_1
    ),
        RewardsTutorialPage(
            R.string.txt_how_to_get_points,
            R.string.txt_rewards_share_and_gain,
            R.drawable.ic_user,
            R.string.txt_rewards_tutorial_description_2
        ),
        RewardsTutorialPage(
        R.string.txt_how_to_share,
        R.string.txt_very_easy,
        R.drawable.ic_share,
        R.string.txt_rewards_tutorial_description_3
    ),
    RewardsTutorialPage(
        R.string.txt_what_else_can_i_do,
        R.string.txt_total_control,
        R.drawable.ic_line_visibility,
        R.string.txt_rewards_tutorial_description_4
    )
    )

    // Kept across recompositions and starting at page 0; this same state object also goes to
    // TabCircleIndicators.
    val pagerState = rememberPagerState()

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            Column {
                TabCircleIndicators(
                    pages.size,
                    pagerState,
                    Modifier.padding(top = 24.dp, bottom = 42.dp)
                )
                AppLogo(

                )
            }
        },
        content = { padding ->
            HorizontalPager(
                count = pages.size,
                modifier = Modifier.padding(padding).fillMaxSize(),
                state = pagerState
            ) {
                // it is the page index, so isLast is true only for index pages.size - 1, which is
                // 3 with four pages.
                TutorialPage(pages[it], (it == pages.size - 1)) {
                    // Closes right away when the tutorial was already completed, otherwise asks the view model first
                    val playerTutorialDone =
                        viewModel.settingsRepository.getRewardsSetting().isTutorialDone
                    if (playerTutorialDone) {
                        // False goes out as updateUserRewards when the setting already marks the
                        // tutorial as done.
                        closeTutorial(false)
                    } else {
                        // The view model gets the callback itself, so it chooses the argument
                        // closeTutorial is called with.
                        viewModel.checkTutorial(closeTutorial)
                    }
                }
            }
        })

}
