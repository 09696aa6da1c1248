package app.profile.nav

import app.clicklisteners.ConfirmationListener as SingleActionCallback
import com.zalnerix.profile.ui.fragments.MainProfileFragment

class ProfileRetryListener(
    val profileFragment: MainProfileFragment
) : SingleActionCallback {

    /**
     * Retries the picture change from its start: the camera and image permissions are asked again.
     */
    override fun onAction() {
        profileFragment.run {
            contentLauncher.launch(permissions)
        }
    }

}
