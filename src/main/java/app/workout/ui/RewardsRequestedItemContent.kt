/*
 * Builds the exercise toolbar for the rewards-requested detail, with a white component color and
 * the caller's two handlers.
 */
package app.workout.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.proyecto.zapopanalcubo.R

internal class RewardsRequestedItemContent(
    private val onRequested: () -> Unit,
    private val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // onRequested goes to the back button and onDismiss to the historical-navigation action,
        // and the trailing 0.dp is passed by position.
        app.exercise.ui.showExerciseToolbar(
            config = app.exercise.ui.ToolbarConfig(
                title = stringResource(R.string.txt_detail_rewards_requested),
                colorComponent = colorResource(R.color.white),
                onClickBack = onRequested,
                onClickNavToHistorical = onDismiss
            ),
            0.dp
        )
    }
}
