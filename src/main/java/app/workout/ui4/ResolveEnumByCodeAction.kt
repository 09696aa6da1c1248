/*
 * Finds the first TimerType whose value equals the code and passes it to onResult; an unmatched
 * code gives CHRONOMETER.
 */
package app.workout.ui4

class ResolveEnumByCodeAction(
    private val code: Int,
    private val onResult: (TimerType) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onResult(TimerType.values().firstOrNull { it.value == code }
            ?: TimerType.CHRONOMETER)
    }
}
