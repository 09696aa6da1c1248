/*
 * Immutable execute time, rest time and repetitions, all required, unlike the defaulted fields of
 * EditIntervalsConfig.
 */
package workout.ui

data class EditIntervalsResult(
    val executeTime: Int,
    val restTime: Int,
    val repetitions: Int
)
