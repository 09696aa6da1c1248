/*
 * Click callback that reports the workout id and its isFavorite value, read at click time, to
 * onFavoriteToggle.
 */
package app.workout.ui4

import com.zalnerix.common.entities.uimodel.workout.SelfAssignedWorkout

class FavoriteWorkoutAction(
    val onFavoriteToggle: (String, Boolean) -> Unit,
    val workout: SelfAssignedWorkout
) : () -> Unit
{
    override fun invoke() {
        onFavoriteToggle(workout.id, workout.isFavorite)
    }
}
