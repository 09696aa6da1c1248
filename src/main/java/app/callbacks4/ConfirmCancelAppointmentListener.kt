/*
 * Runs a confirmed appointment cancellation. After showing the spinner, it launches
 * AssignStaffTaskCoroutine when the booking action has a staff-assign task id, passing the task
 * and staff-assign ids. Otherwise it launches AssignBookingDataCoroutine with the task id and the
 * selected BookingData.
 */
package app.callbacks4

import android.view.View
import androidx.lifecycle.viewModelScope
import app.clicklisteners.ResultScreenFragment
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import com.zalnerix.bravevan.ui.fragments.InductionBookingDetailFragment
import induction.booking.AssignBookingDataCoroutine
import induction.booking.AssignStaffTaskCoroutine
import kotlinx.coroutines.launch

class ConfirmCancelAppointmentListener(
    private val fragment: InductionBookingDetailFragment,
    private val data: BookingData
) : ResultScreenFragment.ConfirmCallback {
    override fun onConfirm() {
        fragment.binding.rvBookingDetailList.visibility = View.GONE
        fragment.binding.progressBarLoading.visibility = View.VISIBLE
        // Whether a staff-assign task id exists decides which coroutine runs. The selected data is
        // used only in the other branch.
        if (fragment.detailArgs.bookingAction.idStaffAssignTask != null) {
            fragment.viewModel.viewModelScope.launch {
                AssignStaffTaskCoroutine(
                    fragment.viewModel,
                    fragment.detailArgs.bookingAction.idTask?.toInt() ?: 0,
                    fragment.detailArgs.bookingAction.idStaffAssignTask?.toInt() ?: 0,
                )
            }
        } else {
            fragment.viewModel.viewModelScope.launch {
                AssignBookingDataCoroutine(
                    fragment.detailArgs.bookingAction.idTask?.toInt() ?: 0,
                    data, fragment.viewModel,
                )
            }
        }
    }
}
