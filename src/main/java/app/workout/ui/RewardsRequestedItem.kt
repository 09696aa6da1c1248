/*
 * Renders one lazy-list item showing the exercise toolbar, titled with the rewards-requested
 * string and drawn in white. The toolbar's back action runs onAccept and its history action runs
 * onDismiss.
 */
package app.workout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.exercise.ui.showExerciseToolbar
import app.exercise.ui.ToolbarConfig
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R

class RewardsRequestedItem(
    private val onAccept: () -> Unit,
    private val onDismiss: () -> Unit
) {
    /**
     * As an extension operator on LazyItemScope, it is called like a function inside an item
     * block.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        showExerciseToolbar(
            config = ToolbarConfig(
                title = stringResource(R.string.txt_detail_rewards_requested),
                onClickBack = onAccept,
                onClickNavToHistorical = onDismiss,
                colorComponent = colorResource(R.color.white)
            ),
            0.dp
        )
    }
}
