package app.workout.ui4

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R

/** Title of the filter list's workout-type section. */
internal val workoutTypeLabelLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.txt_filter_workout_type),
        modifier = Modifier.padding(start = 16.dp, top = 32.dp),
        style = MaterialTheme.typography.subtitle1
    )
}

/** Title of the filter list's fitness-goal section. */
internal val fitnessGoalLabelLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.txt_filter_fitness_goal),
        modifier = Modifier.padding(start = 16.dp, top = 32.dp),
        style = MaterialTheme.typography.subtitle1
    )
}

/** What the filter list shows under its bar while the tags load. */
internal val spacerLambda: @Composable () -> Unit = {
    Spacer(modifier = Modifier.height(32.dp))
}
