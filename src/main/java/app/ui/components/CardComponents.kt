/*
 * Wraps content in a Material Card with a rounded shadow, grey background and optional border,
 * clickable as a whole.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.proyecto.zapopanalcubo.R

@Composable
fun CardContainer(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    border: BorderStroke? = null,
    cornerRadius: Dp = 3.dp,
    elevationState: State<Dp>? = null,
    content: @Composable () -> Unit,
) {
    // Reading the state during composition recomposes the card when the elevation changes; with no
    // state the elevation is 3.dp.
    val elevation = elevationState?.value ?: 3.dp
    Card(
        modifier = modifier
            .background(colorResource(id = R.color.gray))
            .shadow(3.dp, RoundedCornerShape(cornerRadius), true)
            .clickable(
                enabled = enabled,
                onClick = {
                    onClick?.invoke()
                }
            ),
        shape = RoundedCornerShape(cornerRadius),
        border = border,
        elevation = elevation,
        content = content
    )
}
