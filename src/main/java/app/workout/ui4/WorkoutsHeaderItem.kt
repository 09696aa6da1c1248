/*
 * Shows a top bar with a back button whose title depends on whether the trainer's workouts are
 * shown, in white, with the 0.dp passed as its last argument.
 */
package app.workout.ui4

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import ui.components.PlayerTopBar
import ui.components.ToolbarConfig

@Composable
fun WorkoutsHeaderItem(
    showTrainerWorkout: Boolean,
    onBack: () -> Unit,
) {
    PlayerTopBar(
        config = ToolbarConfig(
            titleText = stringResource(
                if (showTrainerWorkout) {
                    // Title used when trainer workouts are shown; otherwise the user's own list
                    // title is used.
                    R.string.txt_workouts_list
                } else {
                    R.string.txt_my_workouts
                }
            ),
            isBack = true,
            onClickBack = onBack,
            colorComponent = colorResource(
                R.color.white
            ),
        ),
        0.dp,
    )
}
