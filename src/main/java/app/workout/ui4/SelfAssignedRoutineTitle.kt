/*
 * Draws a routine's title card. It sets changed to true only when the routine is a favorite and
 * favoritVisibility is false.
 */
package app.workout.ui4

import androidx.compose.runtime.Composable
import app.exercise.ui.showTitleCard
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedRoutine

@Suppress("FunctionName")
@Composable
fun SelfAssignedRoutineTitle(
    item: SelfAssignedRoutine,
    favoritVisibility: Boolean
) {
    showTitleCard(
        title = item.name,
        changed = item.isFavorite && !favoritVisibility
    )
}
