/*
 * Draws one ExerciseCard followed by one CardSurface for each exercise of a super series, in list
 * order. Clicks go to the callbacks, and the menu action is built by SuperSerieClickAction.
 */
package app.workout.ui

import androidx.compose.runtime.Composable
import ui.components.CardSurface
import app.editparameters2.ExerciseCard
import app.ui.workoutlist.WorkoutActionsProvider
import workout.viewmodel.ActionsInWorkout
import app.workout.utils.exerciseSummary
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

/**
 * The item is cast to WorkoutSuperSerieItem, so passing any other WorkoutItem throws.
 */
@Composable
internal fun SuperSerieExercisesContent(
    workoutItem: WorkoutItem,
    settings: RegionalConfigurationDataSettings?,
    actions: ActionsInWorkout?,
    onExerciseClick: (WorkoutExerciseItem, WorkoutSuperSerieItem) -> Unit,
    onWorkoutClick: (WorkoutItem) -> Unit,
    onSuperSerieClick: (WorkoutActionsProvider) -> Unit,
) {
    (workoutItem as WorkoutSuperSerieItem).exercises.forEach { exercise ->

        val image =
            exercise.imageThumbnail
                ?: "https://cdn.example/tasks/no-photo.jpg"
        // A null thumbnail uses the fixed placeholder image and a null title shows as empty text.
        // When actions is non-null the card is in selection mode and a click calls onExerciseClick
        // with this exercise and its super series. When actions is null a click calls
        // onWorkoutClick with the whole super series.
        ExerciseCard(
            photo = image,
            name = exercise.title ?: "",
            specifications = exerciseSummary(exercise, settings),
            selectionMode = actions != null,
            isChecked = false,
            highlighted = false,
            state = exercise.state,
            onClick = {
                actions?.let { onExerciseClick(exercise, workoutItem) } ?: onWorkoutClick(workoutItem)
            },
            onClickMenuActions = { SuperSerieClickAction(onSuperSerieClick, workoutItem, exercise) },
        )

        // Added after every card, including the last one.
        CardSurface()
    }
}
