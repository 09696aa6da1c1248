/*
 * Orders bookings ascending by their date value; compareValues places any null date before others.
 */
package induction.booking

import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData

class BookingDateComparator : Comparator<BookingData> {
    override fun compare(first: BookingData, second: BookingData): Int {
        return compareValues(first.date, second.date)
    }
}
