/*
 * Shows one effort entry as a row of value, label and unit. Depending on the effort type, it swaps
 * which slot holds the formatted number and which holds the type's text.
 */
package app.exercise.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutEffortType
import app.exercise.ui.ValueLabelRow

@Composable
fun EffortField(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    effortType: WorkoutEffortType
) {
    ValueLabelRow(
        modifier = modifier,
        value = when (effortType) {
            // For reps in reserve and perceived effort, the type's text fills the value slot and
            // the number becomes the unit. Every other type puts the number first and the type's
            // text after it.
            WorkoutEffortType.REPS_IN_RESERVE, WorkoutEffortType.RATE_OF_PERCEIVE_EFFORT -> effortType.effortTypeText()
            else -> value.formatEffortValue()
        },
        label = label,
        unit = when (effortType) {
            WorkoutEffortType.REPS_IN_RESERVE, WorkoutEffortType.RATE_OF_PERCEIVE_EFFORT -> value.formatEffortValue()
            else -> effortType.effortTypeText()
        },
    )
}
