/*
 * Callback interface through which a selected booking's data is passed on.
 */
package booking

import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData

interface BookingDataListener {
    fun onBookingSelected(bookingData: BookingData)
}
