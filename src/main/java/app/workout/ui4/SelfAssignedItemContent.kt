/*
 * Composable content that draws the workout's title card, marked as favourite only when the
 * workout is a favourite and hideFavorite is false.
 */
package app.workout.ui4

import androidx.compose.runtime.Composable
import app.exercise.ui.showTitleCard
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedWorkout

class SelfAssignedItemContent(
    private val workout: SelfAssignedWorkout,
    private val hideFavorite: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        showTitleCard(workout.name, workout.isFavorite && !hideFavorite)
    }
}
