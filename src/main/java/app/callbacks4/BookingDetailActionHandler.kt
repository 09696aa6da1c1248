/*
 * Reacts to a chosen BookingData on the induction booking detail screen. A cancel-appointment
 * action first opens a warning dialog, and its yes button passes the data to
 * ConfirmCancelAppointmentListener. Any other action type swaps the list for a loading spinner at
 * once. It then runs PerformBookingActionCoroutine in the view model's scope.
 */
package app.callbacks4

import android.view.View
import androidx.lifecycle.viewModelScope
import app.clicklisteners.ResultScreenFragment
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import com.zalnerix.bravevan.ui.fragments.InductionBookingDetailFragment
import induction.booking.PerformBookingActionCoroutine
import booking.BookingDataListener
import kotlinx.coroutines.launch

class BookingDetailActionHandler(
    private val fragment: InductionBookingDetailFragment
) : BookingDataListener {
    override fun onBookingSelected(data: BookingData) {
        // The branch depends on the action the fragment got through its navigation arguments, not
        // on the selected data.
        if (fragment.detailArgs.bookingAction.type == BookingActionType.CANCEL_APPOINTMENT) {
            ResultScreenFragment().apply {
                resultData = ResultData().apply {
                    title = fragment.getString(R.string.txt_warning)
                    subtitle = fragment.getString(R.string.txt_question_cancel_appointment)
                    text1 = fragment.getString(R.string.txt_cancel_appointment_explanation)
                    type = TypeResultScreen.DOUBLE_BUTTON_TEXT
                    level = LevelResultScreen.WARNING
                    textButton1 = fragment.getString(R.string.btn_txt_yes)
                    textButton2 = fragment.getString(R.string.btn_txt_no)
                    // Only the first (yes) button gets a listener, so the cancellation starts only
                    // after it is confirmed.
                    listener1 = ConfirmCancelAppointmentListener(fragment, data)
                }
            }.show(fragment.parentFragmentManager, "")
        } else {
            // The list is hidden and the spinner shown before the launch, and nothing here
            // restores them.
            fragment.binding.rvBookingDetailList.visibility = View.GONE
            fragment.binding.progressBarLoading.visibility = View.VISIBLE
            // viewModelScope ties the work to the view model, so it survives the fragment's view
            // but is cancelled when the view model is cleared.
            fragment.viewModel.viewModelScope.launch {
                PerformBookingActionCoroutine(
                    fragment.detailArgs.bookingAction,
                    data,
                    fragment.viewModel
                )
            }
        }
    }
}
