/*
 * Finishes the whole hosting activity when the confirmation action fires, and does nothing if the
 * fragment has no activity.
 */
package app.chat.nav

import app.clicklisteners.ConfirmationListener as SingleActionCallback
import com.zalnerix.chat.ui.fragments.VideoCallGroupFragment

class VideoCallGroupCloseListener(
    private val fragment: VideoCallGroupFragment
): SingleActionCallback {

    override fun onAction() {
        fragment.activity?.finish()
    }
}
