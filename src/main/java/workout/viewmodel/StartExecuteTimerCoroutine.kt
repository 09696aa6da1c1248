/*
 * Starts the execute phase of an interval timer. It resets or keeps the remaining rest time and
 * replaces any running Timer with one that ticks each second. Each tick counts the rest time down
 * and updates the UI until the time goes below zero.
 */
package workout.viewmodel

import app.intervals.IntervalKind
import extensions.asTimeValue
import time.MutableTimeValue
import java.util.TimerTask
import java.util.Timer

internal fun TimeControlViewModel.startExecuteTimerCoroutine() {
        if (resuming) {
            resuming = false // Resetear resuming después de usarlo
        } else {
            currentRestTime =
                initialRestTime // Solo resetear el tiempo cuando no estamos reanudando
        }
        // The old timer is cancelled first so that two timers never tick the same fields.
        timer?.cancel()
        chronoTime = MutableTimeValue()
        intervalType = IntervalKind.EXECUTE
        timerTypeId = timerType.value
        val newTimer = Timer()
        newTimer.scheduleAtFixedRate(ExecuteTimerTask(this), 0L, 1000L)
        timer = newTimer
    }

private class ExecuteTimerTask(
    private val viewModel: TimeControlViewModel
) : TimerTask() {

    override fun run() {
        val restSnapshot = viewModel.currentRestTime
        // With initialRestTime 3, the ticks show 3, 2, 1 and 0 at percentages 1, 0.67, 0.33 and 0,
        // and the fifth tick takes the else branch.
        if (restSnapshot >= 0) {
            viewModel.currentTimeTimer = restSnapshot.asTimeValue()
            val total = viewModel.initialRestTime
            viewModel.percentageTimer = viewModel.currentRestTime.toFloat() / total.toFloat()
            viewModel.updateUiState()
            viewModel.currentRestTime--
        } else {
            if (viewModel.tickCounter.get() < viewModel.intervalsData.repetitions) {
                viewModel.tickCounter.set(viewModel.tickCounter.get() + 1)
                viewModel.startTimer()
            } else {
                viewModel.reset()
            }
        }
    }
}
