package weekdays

import java.util.Calendar

/** The weekday a week row starts on: Monday when asked for Monday, else Sunday. */
fun firstDayOfWeek(firstDay: Int): Int =
    if (firstDay == Calendar.MONDAY) Calendar.MONDAY else Calendar.SUNDAY
