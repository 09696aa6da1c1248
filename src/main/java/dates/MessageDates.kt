package dates

import app.support.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * A message's UTC timestamp (yyyy-MM-dd'T'HH:mm:ss, an optional trailing Z) shown in the club's zone
 * [zoneIana]: only the hour when it is from today, else the day and the hour through [dateWithText]
 * when it takes them (%1$s day, %2$s hour), or both side by side.
 */
fun String.getGeoInHourCompatToday(dateWithText: String, zoneIana: String): String {
    val zone = TimeZone.getTimeZone(zoneIana)
    val date = DateUtils.parseDateInZone(this, "yyyy-MM-dd'T'HH:mm:ss")
    val hour = SimpleDateFormat("HH:mm", Locale.getDefault()).apply { timeZone = zone }.format(date)
    val then = Calendar.getInstance(zone).apply { time = date }
    val now = Calendar.getInstance(zone)
    if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR) && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
        return hour
    }
    val day = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).apply { timeZone = zone }.format(date)
    return if (dateWithText.contains('%')) String.format(dateWithText, day, hour) else "$day $hour"
}
