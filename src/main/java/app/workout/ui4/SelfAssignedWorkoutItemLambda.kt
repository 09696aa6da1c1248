/*
 * Draws one self-assigned workout per lazy-list index as a photo card with the workout's image and
 * a SelfAssignedWorkoutTitle. A click hands the workout and the shared isEditable flag back
 * through itemContent, so the caller decides what opening or editing means.
 */
package app.workout.ui4

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedWorkout
import app.exercise.ui.PhotoCard
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

class SelfAssignedWorkoutItemLambda(
    private val workouts: List<SelfAssignedWorkout>,
    private val itemContent: (SelfAssignedWorkout, Boolean) -> Unit,
    private val isEditable: Boolean
) : (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The list must not ask for more items than workouts holds, or this lookup throws.
        val workout = workouts[index]
        // The modifier applies 16 and 8 of padding, full width, then the card height dimension. The
        // click and content both capture this workout.
        PhotoCard(
            Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth().height(dimensionResource(id = R.dimen.height_card_self_training)),
            workout.image,
            { itemContent(workout, isEditable) },
            isSecondOption = true,
            content = { SelfAssignedWorkoutTitle(workout, isEditable) }
        )
    }
}
