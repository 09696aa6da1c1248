package app.workout.ui4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.repository.SettingsRepository
import app.workout.exercise.ExerciseValidatedData
import com.proyecto.zapopanalcubo.R
import org.koin.androidx.compose.get
import ui.components.PrimaryButton

/**
 * An exercise of a saved workout (template by id): its detail with the link to its history, and a
 * button that saves the workout it belongs to.
 */
@Composable
fun ExerciseEditScreen(
    onBack: () -> Unit,
    onClickCtaHistorical: (String, String) -> Unit,
    exercise: ExerciseValidatedData,
    workoutTemplateId: String,
    onSaveWorkoutClick: (String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        ExerciseDetailScreen(
            onBackClick = onBack,
            loading = false,
            exerciseUi = exercise,
            settings = get<SettingsRepository>().getRegionalConfiguration(),
            onClickDetail = { onClickCtaHistorical(exercise.idExercise.toString(), exercise.title ?: exercise.name.orEmpty()) },
            modifier = Modifier.weight(1f)
        )
        PrimaryButton(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            text = stringResource(id = R.string.btn_txt_save),
            onClick = { onSaveWorkoutClick(workoutTemplateId) }
        )
    }
}
