/*
 * Lazy-list item content that draws a top bar labelled with the "filter by" string in white,
 * passing onFilterClick into its toolbar config, followed by a CardSurface.
 */
package app.workout.ui4

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.proyecto.zapopanalcubo.R
import androidx.compose.ui.unit.dp
import ui.components.CardSurface
import ui.components.PlayerTopBar
import ui.components.ToolbarConfig

class FilterButtonItemLambda(
    private val onFilterClick: () -> Unit
) : (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        PlayerTopBar(
            ToolbarConfig(
                stringResource(id = R.string.btn_txt_filter_by),
                true,
                onFilterClick,
                colorComponent = colorResource(id = R.color.white)
            ),
            0.dp
        )
        // Drawn in the same item right after the bar, using its default arguments.
        CardSurface()
    }
}
