package app.callbacks3

import app.clicklisteners.ResultScreenFragment
import com.zalnerix.settings.ui.DataDownloadSettingsFragment

/** Closing or confirming the "data download sent" result leaves the data download screen. */
class DownloadResultListener(private val fragment: DataDownloadSettingsFragment) : ResultScreenFragment.ConfirmCallback {
    override fun onConfirm() {
        fragment.activity?.onBackPressed()
    }
}
