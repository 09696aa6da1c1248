package app.workout.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.proyecto.zapopanalcubo.R

/**
 * Toolbar for the rewards requested state, with separate start and end actions.
 */
internal class RewardsRequestedItemContent(
    private val onRequested: () -> Unit,
    private val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // The start action calls onRequested and the end action calls onDismiss, so swapping them
        // swaps behaviour.
        app.exercise.ui.ExerciseToolbar.showExerciseToolbar(
            config = app.exercise.ui.ToolbarConfig(
                headerText = stringResource(R.string.txt_detail_rewards_requested),
                startActionTint = colorResource(R.color.white),
                onStartAction = onRequested,
                onEndAction = onDismiss
            ),
            0
        )
    }
}
