package app.callback

import androidx.lifecycle.Observer
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData

/**
 * Observer of the bookings list that the view model sets to null when the request failed: a list
 * goes to [success], a null to [error].
 */
class CallbackDispatcher(
    private val success: (ArrayList<BookingData>) -> Unit,
    private val error: () -> Unit
) : Observer<ArrayList<BookingData>?> {

    override fun onChanged(value: ArrayList<BookingData>?) {
        if (value != null) success(value) else error()
    }
}
