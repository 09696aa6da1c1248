/*
 * Wraps ActionButtonBase under player-facing parameter names and forwards each argument unchanged.
 */
package ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import com.proyecto.zapopanalcubo.R

/**
 * The color default is read from the corporate_color resource during composition, so callers pass
 * a color only to override it.
 */
@Composable
fun ActionButton(
    buttonText: String,
    buttonIcon: Painter,
    modifier: Modifier = Modifier,
    color: Color = colorResource(id = R.color.corporate_color),
    onClickButton: () -> Unit
) {
    ActionButtonBase(
        text = buttonText,
        icon = buttonIcon,
        modifier = modifier,
        color = color,
        onClick = onClickButton
    )
}
