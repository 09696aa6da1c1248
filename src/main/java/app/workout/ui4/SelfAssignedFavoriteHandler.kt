/*
 * Adapts a favourite-change callback to the list's item-click signature by casting the clicked
 * item to SelfAssignedWorkout and forwarding its id and current favourite flag.
 */
package app.workout.ui4

import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListItem
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedWorkout

internal class SelfAssignedFavoriteHandler(
    private val onFavoriteChanged: (String, Boolean) -> Unit
) : (SelfAssignedListItem) -> Unit {
    override fun invoke(item: SelfAssignedListItem) {
        val selected = item as SelfAssignedWorkout
        onFavoriteChanged(selected.id, selected.isFavorite)
    }
}
