/*
 * Parses and formats date strings with SimpleDateFormat, and each call builds its own formatter,
 * so no instance is shared across calls. Day-level helpers read the yyyy-MM-dd form, while the
 * time helpers read second-precision timestamps as UTC and show them in a requested zone, or in
 * UTC when none is given. Failures in formatWithMonthNames and formatTime become an empty string,
 * and the other parsers let the exception reach the caller.
 */
package app.support

import android.content.Context
import com.proyecto.zapopanalcubo.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {
    /**
     * Parses with one pattern and prints with another, both under the default locale and zone;
     * input that does not match inputFormat throws ParseException.
     */
    fun reformatDate(date: String, inputFormat: String, outputFormat: String): String {
        val inputSdf = SimpleDateFormat(inputFormat)
        val outputSdf = SimpleDateFormat(outputFormat)
        val date = inputSdf.parse(date)
        return outputSdf.format(date)
    }

    /**
     * Reads date under the default locale and zone; formatDayMonth and formatLongDate keep the raw
     * string only when this returns null.
     */
    fun parseIsoDay(
        date: String,
        pattern: String
    ): Date? {
        val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())

        return simpleDateFormat.parse(date)
    }

    fun formatDayMonth(context: Context, date: String): String {
        val yyyyMmDd = "yyyy-MM-dd"
        val dateDay = parseIsoDay(date, yyyyMmDd)
        return dateDay?.let {
            val calendar = Calendar.getInstance()
            calendar.time = it
            // Zero-pads days below 10, so 5 becomes "05" and 17 stays "17".
            val day = calendar.get(Calendar.DAY_OF_MONTH).let { dayNumber ->
                if (dayNumber < 10) "0$dayNumber" else dayNumber.toString()
            }
            // Calendar.MONTH counts from 0, so it indexes the month-name list directly. The first
            // three letters are upper-cased, so day 5 of a month named March gives "05 MAR". Every
            // month name needs at least three characters.
            val month = TimeFormatter.monthNames(context)[calendar.get(Calendar.MONTH)]
            String.format("%s %s", day, month.substring(0, 3).uppercase(Locale.getDefault()))
        } ?: date
    }

    fun formatLongDate(context: Context, date: String): String {
        val yyyyMmDd = "yyyy-MM-dd"
        val dateDay = parseIsoDay(date, yyyyMmDd)
        return dateDay?.let {
            val calendar = Calendar.getInstance()
            calendar.time = it

            // The resource pattern receives the padded day string, the lower-cased month name and
            // the year as an Int, in that order.
            val txtFormat = context.getString(R.string.txt_format_date)
            val day = calendar.get(Calendar.DAY_OF_MONTH).let { dayNumber ->
                if (dayNumber < 10) "0$dayNumber" else dayNumber.toString()
            }
            val month = TimeFormatter.monthNames(context)[calendar.get(Calendar.MONTH)].lowercase(Locale.getDefault())
            String.format(txtFormat, day, month, calendar.get(Calendar.YEAR))
        } ?: date
    }

    /**
     * Prints in the given zone rather than the default one, so one instant can fall on different
     * days or hours depending on timeZone.
     */
    fun formatDate(
        date: Date,
        dateFormat: String,
        timeZone: TimeZone
    ): String {
        val simpleDateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
        simpleDateFormat.timeZone = timeZone

        return simpleDateFormat.format(date)
    }

    /**
     * Delegates to formatDate with TimeZone.getDefault(), which is read on each call.
     */
    fun formatDateInDefaultZone(
        date: Date,
        dateFormat: String
    ): String {
        val timeZone = TimeZone.getDefault()
        return formatDate(date, dateFormat, timeZone)
    }

    /**
     * Turns epoch milliseconds into a UTC timestamp with a literal Z; 0 gives
     * 1970-01-01T00:00:00Z.
     */
    fun formatIsoUtc(
        timeInMillis: Long
    ): String {
        val timeZone = TimeZone.getTimeZone("UTC")
        val reservationDate = Calendar.getInstance()
        reservationDate.timeInMillis = timeInMillis
        val date = reservationDate.time
        val dateFormat = "yyyy-MM-dd'T'HH:mm:ss'Z'"

        // Machine format, so digits stay ASCII whatever the device's locale.
        return SimpleDateFormat(dateFormat, Locale.US).apply { this.timeZone = timeZone }.format(date)
    }

    /**
     * Reads a second-precision timestamp as UTC, moves it into zoneId, and fills format with the
     * padded day, the lower-cased month name from monthNames and the year. Any exception,
     * including an unknown zoneId on API 26 and up where ZoneId.of throws, yields an empty string.
     */
    fun formatWithMonthNames(
        date: String,
        format: String,
        zoneId: String?,
        monthNames: Array<String>
    ): String {
        try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

            // The input has no zone marker, so UTC is set explicitly; otherwise the device zone
            // would apply.
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")

            val dateUtc = dateFormat.parse(date)

            dateUtc?.let {
                val calendar = Calendar.getInstance()

                val timeZone = if (zoneId != null) {
                    // java.time.ZoneId exists only from API 26; older devices use
                    // TimeZone.getTimeZone, which maps an unrecognised ID to GMT instead of
                    // throwing.
                    val zoneTimeZone = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        java.util.TimeZone.getTimeZone(java.time.ZoneId.of(zoneId))
                    } else {
                        java.util.TimeZone.getTimeZone(zoneId)
                    }
                    zoneTimeZone ?: java.util.TimeZone.getTimeZone("UTC")
                } else {
                    java.util.TimeZone.getTimeZone("UTC")
                }

                calendar.timeZone = timeZone
                // Fields read below are computed in the target zone, so 23:30 UTC read in a zone
                // two hours ahead falls on the next day.
                calendar.timeInMillis = dateUtc.time

                // Pads single-digit days as "05"; larger days stay Ints.
                val day = calendar.get(Calendar.DAY_OF_MONTH).let { dayNumber ->
                    if (dayNumber < 10) "0$dayNumber" else dayNumber
                }
                val month = monthNames[calendar.get(Calendar.MONTH)].lowercase(Locale.getDefault())
                val year = calendar.get(Calendar.YEAR)

                return String.format(format, day, month, year)
            }
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * Parses and picks the zone as formatWithMonthNames does, but fills format with the two-digit
     * hour (0 to 23) and minute, so 09:05 UTC shown in UTC passes "09" and "05". Failures return
     * an empty string.
     */
    fun formatTime(
        date: String,
        format: String,
        zoneId: String?
    ): String {
        try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

            dateFormat.timeZone = TimeZone.getTimeZone("UTC")

            val dateUtc = dateFormat.parse(date)

            dateUtc?.let {
                val calendar = Calendar.getInstance()

                val timeZone = if (zoneId != null) {
                    val zoneTimeZone = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        java.util.TimeZone.getTimeZone(java.time.ZoneId.of(zoneId))
                    } else {
                        java.util.TimeZone.getTimeZone(zoneId)
                    }
                    zoneTimeZone ?: java.util.TimeZone.getTimeZone("UTC")
                } else {
                    java.util.TimeZone.getTimeZone("UTC")
                }

                calendar.timeZone = timeZone
                calendar.timeInMillis = dateUtc.time

                val hour = calendar.get(Calendar.HOUR_OF_DAY).let { hourNumber ->
                    if (hourNumber < 10) "0$hourNumber" else hourNumber
                }
                val minute = calendar.get(Calendar.MINUTE).let { minuteNumber ->
                    if (minuteNumber < 10) "0$minuteNumber" else minuteNumber
                }

                return String.format(format, hour, minute)
            }
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * Reads a yyyy-MM-dd string as midnight in the default zone and returns a Calendar set to it;
     * malformed input throws ParseException.
     */
    fun parseToCalendar(
        dateToParse: String
    ): Calendar {
        val format = SimpleDateFormat("yyyy-MM-dd")
        val calendar = Calendar.getInstance()
        calendar.time = format.parse(dateToParse)
        return calendar
    }

    /**
     * The defaults match formatIsoUtc's pattern and zone, so its output parses back to the same
     * second.
     */
    fun parseDateInZone(
        dateToParse: String,
        sdf: String = "yyyy-MM-dd'T'HH:mm:ss'Z'",
        timeZone: TimeZone = TimeZone.getTimeZone("UTC")
    ): Date {
        val dateFormat = SimpleDateFormat(sdf, Locale.getDefault())
        dateFormat.timeZone = timeZone

        return dateFormat.parse(dateToParse)
    }

    /**
     * Parses in the device's default zone, unlike parseDateInZone's UTC default.
     */
    fun parseDate(
        dateToParse: String,
        sdf: String
    ): Date {
        val dateFormat = SimpleDateFormat(sdf, Locale.getDefault())

        return dateFormat.parse(dateToParse)
    }

    /**
     * This extension can be called only with DateUtils in scope, such as inside with(DateUtils).
     * It reads the receiver through parseDateInZone's defaults, as a UTC timestamp ending in Z,
     * and reprints it in timeZone with format.
     */
    fun String.reformatFromString(
        format: String,
        timeZone: TimeZone
    ): String {
        val date = parseDateInZone(this)
        return formatDate(
            date = date,
            dateFormat = format,
            timeZone = timeZone
        )
    }
}
