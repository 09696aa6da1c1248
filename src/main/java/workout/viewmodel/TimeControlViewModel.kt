/*
 * Drives a chronometer, timer or interval clock and publishes its state through uiState. Durations
 * from TimeControlData are turned into total seconds and kept as initial and current counters.
 * startTimer schedules a WorkoutTimerTask every second, reset restores the counters, and
 * updateUiState copies the fields into a new snapshot. Changing a field emits nothing until
 * updateUiState is called.
 */
package workout.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import extensions.asTimeValue
import app.intervals.IntervalKind
import app.intervals.TimeControlData
import app.workout.ui4.TimerType
import time.MutableTimeValue
import time.TimeValue
import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * defaultRestTime seeds intervalsData.restTime twice: once during construction and again in the
 * startup coroutine.
 */
class TimeControlViewModel constructor(private val defaultRestTime : TimeValue) : ViewModel() {
    internal var timer: Timer? = null
    internal var elapsed: Int = 0
    internal var timerTypeId: Int = 0
    val isStarted: AtomicBoolean = AtomicBoolean(false)
    val isPaused: AtomicBoolean = AtomicBoolean(false)
    internal val tickCounter: AtomicInteger = AtomicInteger(0)
    internal var chronoTime: TimeValue = MutableTimeValue()
    var percentageTimer: Float = 0f
    /**
     * updateUiState recomputes this from the selected timer type and publishes it as
     * isEnabledStartBtn.
     */
    internal var canStart: Boolean = false

    internal var currentRestTime: Int = 0
    internal var currentIntervalTime: Int = 0
    internal var currentTimeTimer: TimeValue = MutableTimeValue()
    internal var intervalsData: TimeControlData = TimeControlData()

    internal var intervalType: IntervalKind = IntervalKind.DOWNCOUNT
    internal var timerType: TimerType = TimerType.CHRONOMETER
    /**
     * When this is true, the next startTimer keeps elapsed, currentDownCount and chronoTime
     * instead of zeroing them, and then clears the flag.
     */
    internal var resuming: Boolean = false
    /**
     * This has no initializer, so the first init block must assign it.
     */
    internal var initialRestTime: Int
    internal var initialIntervalTime: Int
    internal var initialDownCount: Int = 0
    internal var currentDownCount: Int = 0

    init {
        intervalsData.restTime = defaultRestTime
        // Durations are stored as total seconds
        initialDownCount = intervalsData.restTime.hours * 3600 + intervalsData.restTime.minutes * 60 + intervalsData.restTime.seconds
        currentDownCount = initialDownCount
        initialRestTime = intervalsData.executeTime.hours * 3600 + intervalsData.executeTime.minutes * 60 + intervalsData.executeTime.seconds
        currentRestTime = initialRestTime
        initialIntervalTime = intervalsData.countDownTime.hours * 3600 + intervalsData.countDownTime.minutes * 60 + intervalsData.countDownTime.seconds
        currentIntervalTime = initialIntervalTime
    }
    private val uiStateFlow = MutableStateFlow(TimeControlUiState())
    val uiState: StateFlow<TimeControlUiState> = uiStateFlow.asStateFlow()

    /**
     * Keep this block below uiStateFlow: initializers run in textual order, and viewModelScope may
     * start the coroutine at once. It shows a loading state for 400 ms and then publishes the real
     * state.
     */
    init {
        viewModelScope.launch {
            // Reset inicial
            intervalsData.restTime = defaultRestTime
            uiStateFlow.value = TimeControlUiState(loading = true)
            delay(400)
            updateUiState()
        }
    }

    internal fun startTimer() {
        if (resuming) {
            resuming = false
        } else {
            elapsed = 0
            currentDownCount = initialDownCount
            chronoTime = MutableTimeValue()
        }

        // A cancelled Timer can't schedule again, so the old one is stopped and a new one is built
        // below. This also keeps two tasks from running when start is called twice.
        timer?.cancel()
        intervalType = IntervalKind.RESTTIME
        timerTypeId = timerType.value

        timer = Timer().apply {
            // With a zero delay and a 1000 ms fixed rate, the first tick fires at once and then
            // once per second on the Timer's own thread.
            scheduleAtFixedRate(WorkoutTimerTask(this@TimeControlViewModel), 0, 1000)
        }
    }

    internal fun launchRestCheck() {
        viewModelScope.launch {
            startCountDownTimer()
        }
    }

    internal fun launchIntervalCheck() {
        viewModelScope.launch {
            startExecuteTimerCoroutine()
        }
    }

    /**
     * The work runs inside a launched coroutine, so the counters may not be reset yet when reset
     * returns.
     */
    fun reset() {
        viewModelScope.launch {
            timer?.cancel()
            tickCounter.set(0)
            isStarted.set(false)
            isPaused.set(false)
            timerTypeId = timerType.value
            intervalType = IntervalKind.DOWNCOUNT

            resuming = false
            chronoTime = MutableTimeValue()
            elapsed = 0
            currentDownCount = initialDownCount
            currentRestTime = initialRestTime
            currentIntervalTime = initialIntervalTime
            // The display restarts from the rest duration. A 1 min 30 s rest gives 90, which is
            // turned back into a TimeValue.
            currentTimeTimer = currentDownCount.asTimeValue()
            updateUiState()
        }
    }

    internal fun updateUiState() {
        // An id that matches no case falls through to else, which leaves the start button
        // disabled.
        canStart = when(TimerType.TimerTypeLookup.findByValue(timerTypeId)){
            TimerType.CHRONOMETER -> true
            TimerType.TIMER -> intervalsData.restTime.hours * 3600 + intervalsData.restTime.minutes * 60 + intervalsData.restTime.seconds > 0
            // Intervals need a positive rest, a positive execute time and at least one repetition.
            // For example, 30 s of rest with 0 s of execute time gives false.
            TimerType.INTERVALS -> intervalsData.restTime.hours * 3600 + intervalsData.restTime.minutes * 60 + intervalsData.restTime.seconds > 0 &&
                    intervalsData.executeTime.hours * 3600 + intervalsData.executeTime.minutes * 60 + intervalsData.executeTime.seconds > 0 &&
                    intervalsData.repetitions > 0
            else -> false
        }

        // Each call builds a full snapshot, and StateFlow emits it only when it differs from the
        // previous value by equals.
        uiStateFlow.value = TimeControlUiState(
            loading = false,
            isStarted = isStarted.get(),
            isPaused = isPaused.get(),
            selectedTabIndex = timerTypeId,
            chronoTime = chronoTime,
            currentTimeTimer = currentTimeTimer,
            percentageTimer = percentageTimer,
            isEnabledStartBtn = canStart,
            type = timerType,
            intervalType = intervalType,
            intervalsData = intervalsData
        )
    }
    /**
     * Cancelling the timer here stops it from sending ticks into a cleared ViewModel.
     */
    override fun onCleared() {
        timer?.cancel()
        super.onCleared()
    }

    /**
     * This is the snapshot the UI renders. Its defaults, with loading set to true, form the
     * startup placeholder, and intervalsData stays null there.
     */
    data class TimeControlUiState(
        val loading: Boolean = false,
        val isStarted: Boolean = false,
        val isPaused: Boolean = false,
        val selectedTabIndex: Int = 0,
        val chronoTime: TimeValue = MutableTimeValue(),
        val currentTimeTimer: TimeValue = MutableTimeValue(),
        val percentageTimer: Float = 0F,
        val isEnabledStartBtn: Boolean = false,
        val type: TimerType = TimerType.CHRONOMETER,
        val intervalType: IntervalKind = IntervalKind.DOWNCOUNT,
        val intervalsData: TimeControlData ?= null
    )
}
