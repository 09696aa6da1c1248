package app.workout.ui4

import androidx.compose.runtime.Composable
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListItem
import app.exercise.ui.showTitleCard

/**
 * Shows a title card for a self-assigned item by passing its name and favourite flag to
 * showTitleCard on each composition.
 */
class SelfAssignedListItemTitle(private val item: SelfAssignedListItem) {

    @Composable
    fun Content() {
        val title = item.name
        val isFavoriteGame = item.isFavorite

        showTitleCard(title, isFavoriteGame)
    }

}
