package common

import com.proyecto.zapopanalcubo.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Labels of the history's date range filter, in the order of their codes 1 to 4. */
val dateRangeLabels = listOf(
    R.string.txt_date_range_week,
    R.string.txt_date_range_month,
    R.string.txt_date_range_three_months,
    R.string.txt_date_range_year
)

/**
 * The (start, end) dates, as yyyy-MM-dd, of a date range code: 1 the last week, 2 the last month,
 * 3 the last three months, anything else the last year; the range ends today.
 */
fun getDateRange(code: Int, today: Calendar = Calendar.getInstance()): Pair<String, String> {
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    val end = format.format(today.time)
    val start = (today.clone() as Calendar).apply {
        when (code) {
            1 -> add(Calendar.DAY_OF_YEAR, -7)
            2 -> add(Calendar.MONTH, -1)
            3 -> add(Calendar.MONTH, -3)
            else -> add(Calendar.YEAR, -1)
        }
    }
    return format.format(start.time) to end
}
