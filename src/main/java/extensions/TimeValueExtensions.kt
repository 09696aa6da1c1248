package extensions

import time.MutableTimeValue
import time.TimeValue

/** A count of seconds as hours, minutes and seconds, e.g. 90 is 0h 1m 30s. */
fun Int.asTimeValue(): TimeValue = MutableTimeValue(this / 3600, this % 3600 / 60, this % 60)
