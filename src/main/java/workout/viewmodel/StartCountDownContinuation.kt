/*
 * Starts a one-second countdown for TimeControlViewModel. Each tick publishes the remaining time
 * and its fraction of the initial interval. Once the count drops below zero, the timer type
 * decides what runs next.
 */
package workout.viewmodel

import app.intervals.IntervalKind
import extensions.asTimeValue
import time.MutableTimeValue
import java.util.Timer
import java.util.TimerTask

internal fun TimeControlViewModel.startCountDownTimer() {
    // A resume keeps currentIntervalTime where it stopped; otherwise the count restarts from
    // initialIntervalTime.
    if (resuming) {
        resuming = false
    } else {
        currentIntervalTime = initialIntervalTime
    }
    // Cancelling first keeps two timers from ticking on the same fields.
    timer?.cancel()
    chronoTime = MutableTimeValue()
    intervalType = IntervalKind.DOWNCOUNT
    timerTypeId = timerType.value
    timer = Timer()
    timer?.scheduleAtFixedRate(object : TimerTask() {
        override fun run() {
            val remaining = currentIntervalTime
            // Zero is still shown, so an interval of 3 shows 3, 2, 1, 0 with fractions 1.0 down to
            // 0.0.
            if (remaining >= 0) {
                currentTimeTimer = remaining.asTimeValue()
                percentageTimer = currentIntervalTime.toFloat() / initialIntervalTime
                updateUiState()
                currentIntervalTime--
            } else {
                // Countdown over: what follows depends on the timer type
                when (timerType.ordinal) {
                    1 -> startTimer()
                    2 -> launchIntervalCheck()
                }
            }
        }
    }, 0L, 1000L)
}
