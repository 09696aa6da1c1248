package picker

import time.TimeValue

/** The text a timer shows for a time: hh:mm:ss, two digits each. */
object TimeFormat {
    fun format(value: TimeValue): String =
        "%02d:%02d:%02d".format(value.hours, value.minutes, value.seconds)
}
