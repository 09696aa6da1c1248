/*
 * Puts the rewards entry on the diary screen as Compose content. showItem takes the host view as a
 * ComposeView and sets its content to DiaryContent inside Content. If that cast or setContent
 * throws, the component asks the hosting MainDiaryFragment to drop the REWARDS controller.
 * navigateToRewards only navigates when the current destination declares the tutorial action.
 */
package app.diary2

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import app.diary.listeners.TutorialRewardsAction
import app.repository.SettingsRepository
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import com.zalnerix.diary.ui.MainDiaryFragment
import compose.effects.Content
import diary.DiaryView
import rewards.viewmodel.RewardsHomeViewModel

class RewardsDiaryComponent(
    val lifecycle: LifecycleOwner,
    val navController: NavController,
    val settingsRepository: SettingsRepository,
    val viewModel: RewardsHomeViewModel,
) : DiaryView {

    override fun clearDiary() {

    }

    override fun <T> showItem(item: T) {
        // Any exception, including a ClassCastException when item is not a ComposeView, removes
        // this component instead of propagating.
        try {
            (item as ComposeView).setContent {
                Content {
                    DiaryContent(this)
                }
            }
        } catch (e: Exception) {
            removeController()
        }
    }

    fun navigateToRewards() {
        val action = TutorialRewardsAction(true)
        // navigate throws for an action unknown to the current destination, so this check makes
        // the call a no-op there, and also when there is no current destination.
        if (
            navController.currentDestination?.getAction(action.actionId) != null
        ) {
            navController.navigate(action)
        }
    }

    override fun getComponentType(): DiaryComponentEnum = DiaryComponentEnum.REWARDS

    private fun removeController() {
        (lifecycle as MainDiaryFragment).removeController(DiaryComponentEnum.REWARDS)
    }
}
