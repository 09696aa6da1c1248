package app.diary.listeners

import app.clicklisteners.ResultScreenFragment
import com.zalnerix.diary.ui.MainDiaryFragment

/**
 * Confirming the result screen reloads the wheel tabs for the tab already selected.
 */
class DiaryTabCallback(private val fragment: MainDiaryFragment) : ResultScreenFragment.ConfirmCallback {
    override fun onConfirm() {
        fragment.rewardsViewModel.fetchWheelTabs(fragment.rewardsViewModel.selectedTab)
    }
}
