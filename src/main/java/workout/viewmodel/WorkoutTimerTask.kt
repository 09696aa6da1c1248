/*
 * Drives a countdown for TimeControlViewModel as a java.util.TimerTask. On each tick it writes the
 * remaining count, the formatted time and the fraction left into the owner, then refreshes its UI.
 */
package workout.viewmodel

import app.workout.ui4.TimerType
import extensions.asTimeValue
import java.util.TimerTask

class WorkoutTimerTask(private val owner: TimeControlViewModel) : TimerTask() {

    // Counts down once per tick; when the count runs out, starts the next round or stops
    override fun run() {
        if (owner.currentDownCount >= 0) {
            owner.elapsed = owner.currentDownCount
            owner.currentTimeTimer = owner.currentDownCount.asTimeValue()
            // Fraction left: for example, 30 remaining of 60 gives 0.5, and toFloat keeps the
            // division from being done on whole numbers.
            owner.percentageTimer = owner.currentDownCount / owner.initialDownCount.toFloat()
            owner.updateUiState()
            owner.currentDownCount--
        } else {
            if (owner.tickCounter.get() < owner.intervalsData.repetitions && owner.timerType != TimerType.TIMER) {
                owner.launchIntervalCheck()
            } else {
                owner.reset()
            }
        }
    }

}
