package app.workout.ui

import androidx.compose.runtime.Composable
import ui.components.CardSurface
import app.ui.exercise.ExerciseCard
import app.ui.workoutlist.WorkoutListAction
import workout.viewmodel.ActionsInWorkout
import app.workout.utils.exerciseSummary
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

/**
 * workoutItem must be a WorkoutSuperSerieItem, otherwise the cast throws; an empty exercise list
 * renders nothing.
 */
@Composable
private fun SuperSerieExercisesContent(
    workoutItem: WorkoutItem,
    settings: RegionalConfigurationDataSettings,
    actions: ActionsInWorkout?,
    onExerciseClick: (WorkoutExerciseItem, WorkoutSuperSerieItem) -> Unit,
    onWorkoutClick: (WorkoutItem) -> Unit,
    onSuperSerieClick: (WorkoutListAction) -> Unit,
) {
    (workoutItem as WorkoutSuperSerieItem).exercises.forEach { exercise ->

        val image =
            exercise.imageThumbnail
                ?: "https://cdn.example/tasks/no-photo.jpg"
        // A missing thumbnail falls back to the fixed no-photo image, and a null title becomes an
        // empty string.
        ExerciseCard(
            imageThumbnail = image,
            title = exercise.title ?: "",
            description = exerciseSummary(exercise, settings),
            isSelectable = actions != null,
            isClickable = actions != null,
            isSelected = false,
            isExpanded = false,
            state = exercise.state,
            onClick = {
                actions?.let { onExerciseClick(exercise, workoutItem) } ?: onWorkoutClick(workoutItem)
            },
            onSuperSerieClick = { SuperSerieClickAction(onSuperSerieClick, workoutItem, exercise) },
        )

        // A CardSurface follows every card, including the last one.
        CardSurface()
    }
}
