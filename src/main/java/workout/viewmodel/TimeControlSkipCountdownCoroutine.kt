/*
 * Skipping the countdown starts the plain timer or the interval check according to timerType;
 * other types do nothing.
 */
package workout.viewmodel

import app.workout.ui4.TimerType

internal fun TimeControlViewModel.skipCounDown() {
    when (timerType) {
        TimerType.TIMER -> {
            startTimer()
        }

        TimerType.INTERVALS -> {
            launchIntervalCheck()
        }

        else -> {}
    }
}
