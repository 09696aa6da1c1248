/*
 * Drives the workout timer's view model on a Robolectric main looper. It runs the chronometer,
 * pauses it and resets it, then runs the timer through its get-ready count and its rest until it
 * stops by itself. Every wait polls the view model's UI state through the until helper, so the
 * looper and the real clock both move while the test waits.
 */
package workout

import android.app.Application
import android.os.Looper
import app.intervals.IntervalKind
import app.workout.ui4.TimerType
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import time.MutableTimeValue
import workout.viewmodel.TimeControlStartAction
import workout.viewmodel.TimeControlViewModel
import workout.viewmodel.pause

/** The workout timer screen's clock: a chronometer that pauses, and a timer that counts down the rest after the get-ready count. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkoutTimerTest {

    /**
     * Checks the condition, then advances the paused main looper by 50 ms of virtual time and
     * sleeps 20 ms of real time. Posted work and background coroutines both get to run between
     * checks. Once the real-time deadline passes (seconds × 1000 ms, 10 s by default), check
     * throws IllegalStateException with "timed out waiting for <what>".
     */
    private fun until(what: String, seconds: Long = 10, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun theChronometerPausesAndTheTimerCountsTheRestDown() {
        val viewModel = TimeControlViewModel(MutableTimeValue(0, 0, 2))
        until("the first state") { !viewModel.uiState.value.loading }
        assertTrue(viewModel.uiState.value.isEnabledStartBtn)

        runBlocking { TimeControlStartAction(viewModel, TimerType.CHRONOMETER, false)() }
        until("two seconds") { viewModel.uiState.value.chronoTime.seconds >= 2 }
        viewModel.pause()
        val paused = viewModel.uiState.value.chronoTime.totalSeconds
        // Real time passes here with no looper idling. The total read at the pause is then
        // compared with the current one.
        Thread.sleep(1500)
        assertEquals(paused, viewModel.uiState.value.chronoTime.totalSeconds)
        assertTrue(viewModel.uiState.value.isPaused)

        viewModel.reset()
        until("the reset") { !viewModel.uiState.value.isStarted && viewModel.uiState.value.chronoTime.totalSeconds == 0 }

        // the timer: the get-ready count, then the two seconds of rest, then it stops by itself
        runBlocking { TimeControlStartAction(viewModel, TimerType.TIMER, false)() }
        until("the get-ready count") { viewModel.uiState.value.intervalType == IntervalKind.DOWNCOUNT && viewModel.uiState.value.isStarted }
        // This wait allows 20 s instead of the default 10 s because the whole get-ready count
        // comes before the rest starts.
        until("the rest", 20) { viewModel.uiState.value.intervalType == IntervalKind.RESTTIME }
        assertTrue(viewModel.uiState.value.currentTimeTimer.totalSeconds <= 2)
        until("the end", 10) { !viewModel.uiState.value.isStarted }
        assertFalse(viewModel.uiState.value.isPaused)
    }
}
