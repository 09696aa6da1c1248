/*
 * Pauses the time control by setting isPaused and cancelling the running timer. For each known
 * pair of timer type and interval kind it increments one counter by one, then refreshes the UI.
 */
package workout.viewmodel

import app.intervals.IntervalKind
import app.workout.ui4.TimerType

internal fun TimeControlViewModel.pause() {
    isPaused.set(true)
    // Pairs not listed, such as TIMER with EXECUTE, only set the flag.
    when {
        timerType == TimerType.CHRONOMETER -> {
            timer?.cancel()
            updateUiState()
        }

        timerType == TimerType.TIMER && intervalType == IntervalKind.DOWNCOUNT -> {
            timer?.cancel()
            // The counter goes up by one, for example from 10 to 11, before the UI is refreshed.
            currentIntervalTime++
            updateUiState()
        }

        timerType == TimerType.TIMER && intervalType == IntervalKind.RESTTIME -> {
            timer?.cancel()
            currentDownCount++
            updateUiState()
        }

        timerType == TimerType.INTERVALS && intervalType == IntervalKind.DOWNCOUNT -> {
            timer?.cancel()
            currentIntervalTime++
            updateUiState()
        }

        timerType == TimerType.INTERVALS && intervalType == IntervalKind.RESTTIME -> {
            timer?.cancel()
            currentDownCount++
            updateUiState()
        }

        timerType == TimerType.INTERVALS && intervalType == IntervalKind.EXECUTE -> {
            timer?.cancel()
            // In the EXECUTE phase it is currentRestTime, not currentIntervalTime, that is
            // incremented.
            currentRestTime++
            updateUiState()
        }
    }
}
