package app.chat.nav

import app.clicklisteners.ResultScreenFragment
import chat.viewmodels.CancelVideoCallCoroutine
import com.zalnerix.chat.ui.fragments.ScheduledVideoCallFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ScheduledVideoCallConfirmListener(
    private val fragment: ScheduledVideoCallFragment
): ResultScreenFragment.ConfirmCallback {

    /**
     * A missing idTask or idStaffAssignTask is sent as -1 instead of stopping the cancel.
     */
    override fun onConfirm() {
        fragment.viewModel.viewModelScope.launch(
            block = CancelVideoCallCoroutine(
                fragment.viewModel,
                fragment.navArgs.bookingAction.idTask ?: -1,
                fragment.navArgs.bookingAction.idStaffAssignTask ?: -1,
                null
            )
        )
    }
}
