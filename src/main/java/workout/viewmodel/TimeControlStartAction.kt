/*
 * Starts or resumes timing. It marks the view model as started and not paused, records the timer
 * type and resume flag, then branches on the timer type and the interval kind. The chronometer
 * runs its own java.util.Timer driving ChronometerTask. Timer and interval modes hand off to
 * launchRestCheck, startTimer or launchIntervalCheck. Other combinations only update the flags.
 */
package workout.viewmodel

import app.intervals.IntervalKind
import time.MutableTimeValue
import app.workout.ui4.TimerType
import java.util.Timer

class TimeControlStartAction(
    private val viewModel: TimeControlViewModel,
    private val timerType: TimerType,
    private val resume: Boolean
) {

    suspend operator fun invoke() {
        viewModel.isPaused.set(false)
        viewModel.isStarted.set(true)

        viewModel.timerType = timerType
        viewModel.resuming = resume

        if (timerType == TimerType.CHRONOMETER) {
            if (resume) {
                // Each tick shows elapsed and then increments it. If 5 was last shown, elapsed is
                // 6, and stepping back to 5 makes the first new tick show 5 again.
                viewModel.elapsed--
                viewModel.resuming = false
            } else {
                viewModel.elapsed = 0
                viewModel.chronoTime = MutableTimeValue()
            }
            viewModel.currentDownCount = viewModel.initialDownCount
            viewModel.timerTypeId = timerType.value

            val timer = Timer()
            // Ticks once per second, starting immediately
            timer.scheduleAtFixedRate(ChronometerTask(viewModel), 0L, 1000L)
            viewModel.timer = timer
        } else if (timerType == TimerType.TIMER &&
            viewModel.intervalType == IntervalKind.DOWNCOUNT
        ) {
            viewModel.launchRestCheck()
        } else if (timerType == TimerType.TIMER &&
            viewModel.intervalType == IntervalKind.RESTTIME
        ) {
            viewModel.startTimer()
        } else if (timerType == TimerType.INTERVALS &&
            viewModel.intervalType == IntervalKind.DOWNCOUNT
        ) {
            viewModel.launchRestCheck()
        } else if (timerType == TimerType.INTERVALS &&
            viewModel.intervalType == IntervalKind.RESTTIME
        ) {
            // A resumed rest interval continues the timer directly, while a fresh start goes
            // through the rest check first.
            if (resume) {
                viewModel.startTimer()
            } else {
                viewModel.launchRestCheck()
            }
        } else if (timerType == TimerType.INTERVALS &&
            viewModel.intervalType == IntervalKind.EXECUTE
        ) {
            viewModel.launchIntervalCheck()
        }
    }

}
