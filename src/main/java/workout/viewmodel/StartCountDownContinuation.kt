package workout.viewmodel

import app.chrono.Time
import app.intervals.IntervalKind
import app.util.formatSeconds
import java.util.Timer
import java.util.TimerTask

internal fun TimeControlViewModel.startCountDownTimer() {
    // A resumed countdown keeps its remaining seconds; otherwise it restarts from the full alarm
    // time.
    if (resume) {
        resume = false
    } else {
        totalIntervalTime = alarmTimeSeconds
    }
    // Cancels any running timer so two tasks never decrement the same counter.
    timer?.cancel()
    currentIntervalTime = 0
    chrono = Time(0, 0, 7, 0)
    intervalType = IntervalKind.DOWNCOUNT
    name = timerType.timerTypeId
    timer = Timer()
    // Ticks every second starting immediately; with 10 seconds it shows 10 down to 0, then fires
    // the finish handler.
    timer?.scheduleAtFixedRate(object : TimerTask() {
        override fun run() {
            val remaining = totalIntervalTime
            if (remaining >= 0) {
                timeText = formatSeconds(remaining)
                progress = totalIntervalTime.toFloat() / alarmTimeSeconds
                updateUiState()
                totalIntervalTime--
            } else {
                // Countdown over: what follows depends on the timer type
                when (timerType.ordinal) {
                    1 -> onCountDownFinished()
                    2 -> onIntervalFinished()
                }
            }
        }
    }, 0L, 1000L)
}
