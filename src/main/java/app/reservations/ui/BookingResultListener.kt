/*
 * Observer whose handling is chosen by kind. With kind 0, it attaches an incoming BookingPlaceMap
 * to the Schedule at the fragment's selectedPosition and rebinds that row. With any other kind, it
 * reads a success flag and a message. On success it reloads the selected day. On failure it hides
 * firstView and shows either a generic error result screen or a toast.
 */
package app.reservations.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.Observer
import app.clicklisteners.ResultScreenFragment
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.api.booking.maps.BookingPlaceMap
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen

internal class BookingResultListener(
    private val fragment: TimetableBookingFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // The value must match the kind: kind 0 expects a BookingPlaceMap, and any other
                // type throws ClassCastException here.
                val bookingPlaceMap = value as BookingPlaceMap
                with(fragment) {
                    adapter?.let { a ->
                        if (selectedPosition in 0 until a.itemCount) {
                            // The animate flag is set before notifyItemChanged, so the rebind of
                            // this row already sees it.
                            a.animate = true
                            (a.listReservations[selectedPosition] as Schedule).apply {
                                this.bookingPlaceMap = bookingPlaceMap
                            }
                            // The progress bar is hidden only when both it and a last schedule
                            // holder exist; INVISIBLE keeps its layout space.
                            if (progressBar != null && a.lastScheduleHolder != null) {
                                progressBar?.visibility = View.INVISIBLE
                            }
                            a.notifyItemChanged(selectedPosition)
                        } else a.lastScheduleHolder = null
                    }
                }
            }
            else -> {
                // Only Pair is checked at runtime, so first is read as the success flag and second
                // as the message text.
                val bookingResult = value as Pair<Boolean, String>
                with(fragment) {
                    if (bookingResult.first) {
                        // Reloading the selected date refreshes the list after a successful
                        // result.
                        viewModel.loadDay(viewModel.selectedDate)
                    } else {
                        binding.firstView.visibility = View.GONE
                        // An empty or whitespace-only message gets the generic error screen, while
                        // a real message is shown as a short toast.
                        if (bookingResult.second.isBlank()) {
                            val data = ResultData().apply {
                                title = getString(R.string.txt_ops)
                                subtitle = getString(R.string.txt_something_didnt_go_well)
                                type = TypeResultScreen.DOUBLE_TEXT
                                text1 = getString(R.string.txt_booking_error)
                                text2 = getString(R.string.msg_remember_connection_status)
                                textButton1 = getString(R.string.btn_txt_try_again)
                                level = LevelResultScreen.ERROR
                            }
                            // The result screen is shown on the parent fragment manager with an
                            // empty tag.
                            ResultScreenFragment().apply { resultData = data }
                                .show(parentFragmentManager, "")
                        } else {
                            Toast.makeText(
                                requireContext(),
                                bookingResult.second,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }
}
