package app.support

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date and time texts as the club's server writes them (dates yyyy-MM-dd, times HH:mm). */
object TimeFormatter {

    /** Whether a yyyy-MM-dd date is today's; an unreadable date is not. */
    @JvmStatic
    fun isToday(date: String): Boolean =
        date.take(10) == SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
}
