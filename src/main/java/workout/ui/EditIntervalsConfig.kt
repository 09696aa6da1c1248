/*
 * Dialog state for interval editing: visibility plus execute time, rest time and repetitions,
 * defaulting to zero.
 */
package workout.ui

data class EditIntervalsConfig(
    val showDialog: Boolean,
    val executeTime: Int = 0,
    val restTime: Int = 0,
    val repetitions: Int = 0
)
