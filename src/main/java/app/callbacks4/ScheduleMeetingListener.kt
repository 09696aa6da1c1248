/*
 * On confirm, logs the schedule-meeting button event to Firebase Analytics with no parameters,
 * then asks the hosting activity to go back.
 */
package app.callbacks4

import app.clicklisteners.ResultScreenFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnerix.bravevan.ui.fragments.InductionBookingDetailFragment

class ScheduleMeetingListener(
    private val fragment: InductionBookingDetailFragment
) : ResultScreenFragment.ConfirmCallback {

    override fun onConfirm() {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(fragment.requireContext())
        firebaseAnalytics.logEvent("Evnt_Btn_ScheduleMeeting", null)
        // A detached fragment has no activity, so the back step is skipped then.
        fragment.activity?.onBackPressed()
    }
}
