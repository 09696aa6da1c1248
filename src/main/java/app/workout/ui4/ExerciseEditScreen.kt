package app.workout.ui4

import androidx.compose.runtime.Composable
import app.workout.exercise.ExerciseValidatedData

/**
 * An exercise of a gym workout (template by id): its detail with the link to its history, and the
 * button that assigns the workout it belongs to the member (AssignWorkoutScreen); the workout
 * assigned is handed on by its id.
 */
@Composable
fun ExerciseEditScreen(
    onBack: () -> Unit,
    onClickCtaHistorical: (String, String) -> Unit,
    exercise: ExerciseValidatedData,
    workoutTemplateId: String,
    onSaveWorkoutClick: (String) -> Unit,
) {
    AssignWorkoutScreen(
        onBackClick = onBack,
        onClickNavToHistorical = { _, idExercise -> onClickCtaHistorical(idExercise, exercise.title ?: exercise.name.orEmpty()) },
        workoutTemplateId = workoutTemplateId,
        exerciseUi = exercise,
        onActionAssignedWorkoutSuccess = onSaveWorkoutClick,
    )
}
