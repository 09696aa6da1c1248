package app.support

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Orders the server's date texts ("yyyy-MM-dd'T'HH:mm:ss" with or without zone or fraction, or a
 * bare "yyyy-MM-dd") by the instant they name; a text that no pattern reads sorts first.
 */
object CalendarDirections {
    private val patterns = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss.SSS",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd HH:mm:ss",
        "yyyy-MM-dd"
    )

    @JvmStatic
    fun parseDate(text: String?): Date? {
        if (text.isNullOrBlank()) return null
        val value = text.trim().replace("Z", "+00:00")
        for (pattern in patterns) {
            try {
                val format = SimpleDateFormat(pattern, Locale.US)
                format.isLenient = false
                return format.parse(value) ?: continue
            } catch (e: ParseException) {
            } catch (e: IllegalArgumentException) {
            }
        }
        return null
    }

    /** Negative when firstDate is earlier than secondDate, 0 when both name the same instant. */
    @JvmStatic
    fun compareDates(firstDate: String?, secondDate: String?): Int {
        val first = parseDate(firstDate)?.time ?: Long.MIN_VALUE
        val second = parseDate(secondDate)?.time ?: Long.MIN_VALUE
        return first.compareTo(second)
    }
}
