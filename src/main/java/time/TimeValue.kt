package time

/** A span of time as the timers and rest pickers show it: hours, minutes and seconds. */
open class TimeValue(var hours: Int = 0, var minutes: Int = 0, var seconds: Int = 0) {
    val totalSeconds: Int get() = hours * 3600 + minutes * 60 + seconds

    /** As a timer shows it (hh:mm:ss): the intervals card prints the time as its text. */
    override fun toString(): String = picker.TimeFormat.format(this)
}

/** A TimeValue that a picker or the timer changes as it runs; the timers show it in full, as a [picker.FullHours]. */
class MutableTimeValue(hours: Int = 0, minutes: Int = 0, seconds: Int = 0) : picker.FullHours(hours, minutes, seconds)
