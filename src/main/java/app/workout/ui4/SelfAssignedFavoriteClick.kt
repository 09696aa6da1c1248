/*
 * Click handler that passes the workout's id and its current favourite flag, unchanged, to
 * onFavoriteChange.
 */
package app.workout.ui4

import com.zalnerix.common.entities.uimodel.workout.SelfAssignedWorkout

class SelfAssignedFavoriteClick(
    private val onFavoriteChange: (workoutId: String, newState: Boolean) -> Unit,
    private val workout: SelfAssignedWorkout
) : () -> Unit {
    override fun invoke() {
        onFavoriteChange(
            workout.id,
            workout.isFavorite
        )
    }
}
