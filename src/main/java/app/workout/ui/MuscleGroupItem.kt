/*
 * Shows a muscle group section: a subtitle label, a vertical gap, then a header whose icon is
 * looked up from the exercise's muscle group id.
 */
package app.workout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.clicks.MuscleGroupIcons
import app.exercise.ui.showDateHeader
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

@Composable
private fun MuscleGroupItem(exercise: WorkoutExerciseItem) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 24.dp, end = 16.dp)
    ) {
        Text(text = stringResource(R.string.txt_muscle_group), style = MaterialTheme.typography.subtitle2)
        // The Spacer has only bottom padding, so it adds a 16dp vertical gap between the label and
        // the header.
        Spacer(modifier = Modifier.padding(bottom = 16.dp))
        // getOrElse uses the img_todos drawable when idMuscleGroup has no entry in iconsByGroup,
        // so an unlisted group still shows an icon.
        showDateHeader(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            icon = MuscleGroupIcons.iconsByGroup.getOrElse(exercise.idMuscleGroup) { R.drawable.img_todos },
        )
    }
}
