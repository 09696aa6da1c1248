/*
 * Draws the rewards header: a white-tinted top bar whose back action is the supplied callback,
 * then a card surface and a 16 dp gap.
 */
package app.rewards.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import ui.components.CardSurface
import ui.components.PlayerTopBar
import ui.components.ToolbarConfig

class RewardsHeaderItem(private val onButtonClick: () -> Unit) {

    /**
     * As an operator invoke, an instance is called like a function inside composition, for example
     * header().
     */
    @Composable
    operator fun invoke() {
        Column {
            // The constructor callback is passed to the toolbar as its back action, and isBack is
            // set to true.
            PlayerTopBar(
                config = ToolbarConfig(
                    titleText = stringResource(id = R.string.txt_rewards_label),
                    isBack = true,
                    onClickBack = onButtonClick,
                    colorComponent = colorResource(id = R.color.white)
                ),
            )
            CardSurface()
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
