/*
 * Resolves the code to the first TimerType with that value and hands it to the callback, falling
 * back to CHRONOMETER.
 */
package app.workout.ui4

class ChronometerLookupOrDefaultCopy(
    private val targetCode: Int,
    private val onResult: (TimerType) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val chronometer = TimerType.values().firstOrNull { it.value == targetCode } ?: TimerType.CHRONOMETER
        onResult(chronometer)
    }
}
