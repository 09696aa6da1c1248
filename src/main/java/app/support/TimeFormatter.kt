package app.support

import android.content.Context
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date and time texts as the club's server writes them (dates yyyy-MM-dd, times HH:mm). */
object TimeFormatter {

    /** Whether a yyyy-MM-dd date is today's; an unreadable date is not. */
    @JvmStatic
    fun isToday(date: String): Boolean =
        date.take(10) == SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    /** The twelve month names, January first, in the language the app's resources use. */
    @JvmStatic
    fun monthNames(context: Context): List<String> =
        DateFormatSymbols.getInstance(context.resources.configuration.locales[0]).months.take(12)
}
