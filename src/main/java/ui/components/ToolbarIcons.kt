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

/** Leading back tap of the toolbar: runs the config's back action. */
class LeadingIconClick(private val config: ToolbarConfig) : () -> Unit {
    override fun invoke() = config.onClickBack()
}

/** Trailing close tap of the toolbar: runs the config's close action. */
class TrailingIconClick(private val config: ToolbarConfig) : () -> Unit {
    override fun invoke() = config.onClickClose()
}

/** Leading back arrow of the toolbar, shown only when the config has a back action. */
class LeadingIconContent(val config: ToolbarConfig) {
    @Composable
    fun Content() {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_left_back),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.size_icon_toolbar))
                .alpha(if (config.isBack) 1f else 0f),
            tint = colorResource(id = config.colorIcons ?: R.color.gray_tint_icon)
        )
    }
}
