/*
 * Counts down ten seconds in one-second ticks, swapping the view model's loading message and, once
 * time runs out, posting a disabled booking result.
 */
package app.booking.viewmodel

import android.os.CountDownTimer
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.booking.BookingResult

internal class LoadingMessageTimer(private val viewModel: TimetableBookingViewModel) :
    CountDownTimer(10000, 1000) {
    override fun onFinish() {
        viewModel.bookingResult.value = BookingResult(isBookingEnabled = false)
    }

    override fun onTick(millisUntilFinished: Long) {
        // Ticks with 8 to 10 seconds left show generic loading text; 4 to 5 seconds left show the
        // wait message; other ticks change nothing.
        when (millisUntilFinished) {
            in 8000..10000 -> {
                viewModel.messageLiveData.value = R.string.txt_generic_loading
            }
            in 4000..5000 -> {
                viewModel.messageLiveData.value = R.string.message_wait_5_seconds
            }
        }


    }
}
