package app.support

import android.content.Context
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Date and time texts as the club's server writes them (dates yyyy-MM-dd, times HH:mm). */
object TimeFormatter {

    /** Whether a yyyy-MM-dd date is today's; an unreadable date is not. */
    @JvmStatic
    fun isToday(date: String): Boolean =
        date.take(10) == SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    /** Whether [date], read with [format] in UTC, falls in this year in the zone [zoneId]; an unreadable date does not. */
    @JvmStatic
    fun isCurrentYear(date: String, format: String, zoneId: String?): Boolean {
        val parsed = runCatching {
            SimpleDateFormat(format, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(date)
        }.getOrNull() ?: return false
        val zone = if (zoneId != null) TimeZone.getTimeZone(zoneId) else TimeZone.getTimeZone("UTC")
        val year = { at: Date -> Calendar.getInstance(zone).apply { time = at }.get(Calendar.YEAR) }
        return year(parsed) == year(Date())
    }

    /** Now as the server writes instants, yyyy-MM-dd'T'HH:mm:ss'Z', in [timeZone]. */
    @JvmStatic
    fun formatNow(timeZone: TimeZone): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply { this.timeZone = timeZone }.format(Date())

    /** Whether [date] is a real yyyy-MM-dd date (no 2024-02-30, no trailing text). */
    @JvmStatic
    fun isValidDate(date: String): Boolean = runCatching {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply { isLenient = false }
        val position = java.text.ParsePosition(0)
        format.parse(date, position) != null && position.index == date.length
    }.getOrDefault(false)

    /**
     * Whether [first] comes more than [minutes] after [second], as the callers read it: a booked video call further
     * ahead than that is still to be cancelled (nearer, it is joined), a saved workout session older than that is dropped;
     * an unknown instant is not.
     */
    @JvmStatic
    fun isWithinMinutes(first: Date?, second: Date?, minutes: Int): Boolean =
        first != null && second != null && first.time - second.time > minutes * 60_000L

    /** The twelve month names, January first, in the app's language. */
    @JvmStatic
    fun monthNames(appContext: Context): List<String> =
        DateFormatSymbols.getInstance(appContext.resources.configuration.locales[0]).months.take(12)

    /** The seven weekday initials, Monday first (as the week selector reads them), in the app's language. */
    @JvmStatic
    fun getDayLetters(appContext: Context): List<String> {
        val locale = appContext.resources.configuration.locales[0]
        val days = DateFormatSymbols.getInstance(locale).shortWeekdays
        return (Calendar.MONDAY..Calendar.SATURDAY).map { days[it] }.plus(days[Calendar.SUNDAY])
            .map { it.take(1).uppercase(locale) }
    }

    /** A duration in seconds as h:mm:ss, or mm:ss under an hour (125 gives 02:05). */
    @JvmStatic
    fun formatDuration(seconds: Int): String =
        if (seconds >= 3600) "%d:%02d:%02d".format(seconds / 3600, seconds % 3600 / 60, seconds % 60)
        else "%02d:%02d".format(seconds / 60, seconds % 60)

    /** The hours, minutes or seconds (Calendar.HOUR, MINUTE or SECOND) of a duration in seconds. */
    @JvmStatic
    fun fieldFromSeconds(seconds: Int, field: Int): Int = when (field) {
        Calendar.HOUR, Calendar.HOUR_OF_DAY -> seconds / 3600
        Calendar.MINUTE -> seconds % 3600 / 60
        Calendar.SECOND -> seconds % 60
        else -> throw IllegalArgumentException("Not a time field: $field")
    }
}
