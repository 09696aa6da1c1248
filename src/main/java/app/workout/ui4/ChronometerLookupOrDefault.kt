/*
 * Finds the TimerType whose value equals the code, passing CHRONOMETER to the callback when none
 * matches.
 */
package app.workout.ui4

class ChronometerLookupOrDefault(
    val targetCode: Int,
    val onResult: (TimerType) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val findTimerType = TimerType.values().find { it.value == targetCode }
        onResult(findTimerType ?: TimerType.CHRONOMETER)
    }
}
