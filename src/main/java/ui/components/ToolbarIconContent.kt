/*
 * Draws the toolbar's back-arrow icon at a resource-defined size, tinted from the config's color
 * or a gray fallback.
 */
package ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.proyecto.zapopanalcubo.R

@Composable
fun ToolbarIconContent(state: ToolbarConfig) {
    // When isBack is false, alpha 0 makes the icon invisible without removing it, so it still
    // takes up its space in the layout.
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_left_back),
        contentDescription = null,
        modifier = Modifier
            .size(dimensionResource(id = R.dimen.size_icon_toolbar))
            .alpha(if (state.isBack) 1f else 0f),
        tint = state.colorIcons?.let { colorResource(id = it) }
            ?: colorResource(id = R.color.gray_tint_icon)
    )
}
