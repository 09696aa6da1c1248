package app.diary.listeners

import app.clicklisteners.ResultScreenFragment
import com.zalnerix.diary.ui.MainDiaryFragment

/**
 * Closing the error screen shows the diary as it stands.
 */
class DiaryTabCallback(private val fragment: MainDiaryFragment) : ResultScreenFragment.ConfirmCallback {
    override fun onConfirm() {
        fragment.setupControllers()
    }
}
