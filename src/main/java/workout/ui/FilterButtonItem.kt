/*
 * Header for the filter screen: a white top bar titled with the filter-by string, followed by a
 * card surface with 26dp of bottom padding.
 */
package workout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import ui.components.CardSurface
import ui.components.PlayerTopBar
import ui.components.ToolbarConfig

@Composable
fun FilterButtonItem(onFilterClick: () -> Unit) {
    val text = stringResource(id = R.string.btn_txt_filter_by)
    val color = colorResource(id = R.color.white)
    // The back arrow is wired to onFilterClick, so tapping it reports the filter action to the
    // caller.
    PlayerTopBar(
        ToolbarConfig(
            titleText = text, isBack = true, onClickBack = onFilterClick,
            colorComponent = color
        ),
        0.dp
    )
    CardSurface(
        modifier = Modifier.padding(bottom = 26.dp)
    )
}
