/*
 * Renders the workout player's top bar as a lazy-list item, titled with the workout string and
 * drawn in white, with a back action that runs onButtonClick. When showDetails is true, a favorite
 * toggle is the right icon, seeded from isSelected and reporting changes through onCheckedChange.
 */
package app.workout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import favorites.FavoriteItem
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.proyecto.zapopanalcubo.R
import ui.components.PlayerTopBar
import ui.components.ToolbarConfig

class WorkoutTopBarItem(
    private val showDetails: Boolean,
    private val onButtonClick: () -> Unit,
    private val onCheckedChange: (Boolean) -> Unit,
    private val isSelected: Boolean,
    private val index: Int,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        PlayerTopBar(
            config = ToolbarConfig(
                titleText = stringResource(R.string.txt_workout),
                isBack = true,
                onClickBack = onButtonClick,
                colorComponent = colorResource(R.color.white),
                iconRight = if (showDetails) {
                    {
                        // The checked state is remembered with isSelected as its key. When the
                        // caller passes a new isSelected, the toggle resets to it. Otherwise local
                        // toggles survive recomposition.
                        FavoriteToggleContent(
                            checkedState = remember(isSelected) { mutableStateOf(isSelected) },
                            onCheckedChange = onCheckedChange,
                            favoriteState = FavoriteItem(isSelected)
                        )
                    }
                } else {
                    // With showDetails false the toolbar gets no right icon.
                    null
                }
            )
        )
    }
}
