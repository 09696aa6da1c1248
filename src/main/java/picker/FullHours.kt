package picker

import time.TimeValue

/** A time the wheel picker holds and the timers show in full: hours, minutes and seconds. */
open class FullHours(hours: Int = 0, minutes: Int = 0, seconds: Int = 0) : TimeValue(hours, minutes, seconds)
