/*
 * Shows one exercise's detail screen with the regional settings from SettingsRepository, resolved
 * through Koin unless passed in.
 */
package app.workout.ui2

import androidx.compose.runtime.Composable
import app.repository.SettingsRepository
import app.workout.exercise.ExerciseValidatedData
import app.workout.ui4.ExerciseDetailScreen
import org.koin.androidx.compose.get

@Composable
fun ExerciseScreen(
    onBackClick: () -> Unit,
    exerciseUi: ExerciseValidatedData,
    settingsRepository: SettingsRepository = get(),
    onClickNavToHistorical: (String, String) -> Unit,
) {
    // A detail click navigates with the exercise id as a string and the title, or an empty string
    // when the title is null.
    ExerciseDetailScreen(
        onBackClick,
        false,
        exerciseUi = exerciseUi,
        settings = settingsRepository.getRegionalConfiguration(),
        onClickDetail = {
            onClickNavToHistorical(
                exerciseUi.idExercise.toString(),
                exerciseUi.title.orEmpty()
            )
        }
    )
}
