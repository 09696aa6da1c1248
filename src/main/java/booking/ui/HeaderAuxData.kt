/*
 * Mutable header state: search text, a favorite flag, an optional no-data message, and
 * currentDate, which defaults to the device's current date as year-month-day text.
 */
package booking.ui

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class HeaderAuxData(
    var text: String = "",
    var isCheckedFavorite: Boolean = false,
    var currentDate: String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
        Calendar.getInstance().time
    ),
    var textNotData: String? = null
)
