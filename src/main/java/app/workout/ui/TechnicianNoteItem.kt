/*
 * Shows an exercise's technician note as a subtitle heading above the note text, inset 24dp from
 * the top and 16dp at each side.
 */
package app.workout.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

@Composable
internal fun TechnicianNoteItem(
    exerciseItem: WorkoutExerciseItem,
) {

    Column(
        modifier = Modifier
            .padding(top = 24.dp, start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = stringResource(id = R.string.txt_technician_note),
            style = MaterialTheme.typography.subtitle2
        )
        // observationStaff is force-unwrapped, so callers must compose this item only when the
        // note is non-null; a null value throws NullPointerException during composition.
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = exerciseItem.observationStaff!!,
            style = MaterialTheme.typography.body2
        )

    }
}
