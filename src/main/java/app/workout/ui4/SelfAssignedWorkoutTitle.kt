/*
 * Shows the workout name in a title card, marked changed only for favorites when hideFavorite is
 * false.
 */
package app.workout.ui4

import androidx.compose.runtime.Composable
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedWorkout
import app.exercise.ui.showTitleCard

@Composable
fun SelfAssignedWorkoutTitle(
    workout: SelfAssignedWorkout,
    hideFavorite: Boolean
) {
    showTitleCard(
        title = workout.name,
        changed = workout.isFavorite && !hideFavorite
    )
}
