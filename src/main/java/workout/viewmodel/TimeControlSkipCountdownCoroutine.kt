package workout.viewmodel

/**
 * Other timer types ignore the skip.
 */
private fun TimeControlViewModel.skipCounDown() {
    when (timerType) {
        TimerType.MAIN_TIMER -> {
            startTimer()
        }

        TimerType.INTERVAL_TIMER -> {
            launchIntervalCheck()
        }

        else -> {}
    }
}
