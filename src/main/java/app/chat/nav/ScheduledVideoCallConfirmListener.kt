/*
 * On confirmation from a result screen, cancels the scheduled video call named by the fragment's
 * booking arguments. The cancel runs in a coroutine on the fragment's view model scope.
 */
package app.chat.nav

import app.clicklisteners.ResultScreenFragment
import chat.viewmodels.cancelVideoCallCoroutine
import com.zalnerix.chat.ui.fragments.ScheduledVideoCallFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ScheduledVideoCallConfirmListener(
    private val fragment: ScheduledVideoCallFragment
): ResultScreenFragment.ConfirmCallback {

    override fun onConfirm() {
        fragment.viewModel.viewModelScope.launch {
            // A missing task id or staff-assignment id is sent as -1 instead of skipping the call.
            fragment.viewModel.cancelVideoCallCoroutine(
                fragment.navArgs.bookingAction.idTask ?: -1,
                fragment.navArgs.bookingAction.idStaffAssignTask ?: -1
            )
        }
    }
}
