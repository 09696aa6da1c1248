/*
 * Shows a rest-time editor for validated exercise data in a column padded 16 dp, and raises a
 * shared flag when the editor reports focus.
 */
package app.workout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import extensions.asTimeValue
import app.exercise.ui.RestTimeEditor
import app.workout.exercise.ExerciseValidatedData

internal class ToolbarSectionContent(
    private val exerciseData: ExerciseValidatedData,
    private val flagState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.padding(16.dp)) {
            // The rest time is converted to a time value again on each recomposition.
            val restTime = exerciseData.restTime.asTimeValue()
            // visible is fixed to false, remember keeps one focus handler per flagState, and edits
            // go to IgnoreResultAction, so they never reach exerciseData.
            RestTimeEditor(
                restTime = restTime,
                visible = false,
                onFocused = remember(flagState) { SetTrueOnInvokeAction(flagState) },
                onChanged = IgnoreResultAction
            )
        }
    }
}
