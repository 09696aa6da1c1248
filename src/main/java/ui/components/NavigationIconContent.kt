/*
 * Draws the toolbar's close icon and hides it with zero alpha instead of removing it, so its space
 * in the layout stays reserved.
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

class NavigationIconContent(
    val config: ToolbarConfig
) {
    @Composable
    fun Content() {
        // The tint treats config.colorIcons as a color resource id and falls back to
        // gray_tint_icon when it is null; no content description is set.
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.size_icon_toolbar))
                .alpha(if (config.isClose) 1f else 0f),
            tint = colorResource(id = config.colorIcons ?: R.color.gray_tint_icon)
        )
    }
}
