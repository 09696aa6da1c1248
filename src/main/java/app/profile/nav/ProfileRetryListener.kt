package app.profile.nav

import app.clicklisteners.SingleActionCallback
import com.zalnerix.profile.ui.fragments.MainProfileFragment

class ProfileRetryListener(
    val profileFragment: MainProfileFragment
) : SingleActionCallback {

    /**
     * Retries with the fragment's current retryArgs, so they must be set before this fires.
     */
    override fun onAction() {
        profileFragment.run {
            retryViewModel.onRetry(retryArgs)
        }
    }

}
