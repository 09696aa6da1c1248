/*
 * Drives a 20-second wait after a cancellation. Once per second it may update the view model's
 * message LiveData at set points, and if it runs out it posts a failed BookingResult.
 */
package app.booking.viewmodel

import android.os.CountDownTimer
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.booking.BookingResult

/**
 * Started after a booking cancellation succeeds; shows waiting messages
 * and reports a failed result when it runs out.
 */
class BookingCountdownTimer(
    private val viewModel: MyReservationsViewModel
) : CountDownTimer(20000L, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Ticks do not land on exact multiples of 1000, so ranges are matched instead. For
        // example, a tick at 18,420 ms shows the loading text, while a tick at 15,800 falls
        // outside every range and leaves the message unchanged.
        when (millisUntilFinished) {
            in 17000..19000 -> {
                viewModel.countLiveData.value = R.string.txt_generic_loading
            }
            in 13000..14000 -> {
                viewModel.countLiveData.value = R.string.message_wait_10_seconds
            }
            in 9000..10000 -> {
                viewModel.countLiveData.value = R.string.message_wait_5_seconds
            }
            else -> {}
        }
    }

    override fun onFinish() {
        // Reached only if the full 20 seconds pass without the timer being cancelled.
        viewModel.bookingResultLiveData.value = BookingResult(false)
    }
}
