/*
 * Renders a Material Card whose shape, shadow and click handling come from one set of parameters.
 * The corner radius builds a single shape that both the shadow clip and the Card use. An optional
 * elevation State sets both the shadow depth and the Card elevation, with 3.dp when it is null.
 */
package app.exercise.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import androidx.compose.material.Card

/**
 * The opt-in is needed to call combinedClickable, which is marked with ExperimentalFoundationApi.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ClickableCard(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
    onLongClick: (() -> Unit)? = null,
    clickable: Boolean = true,
    border: BorderStroke? = null,
    cornerRadius: Dp = 3.dp,
    elevation: State<Dp>? = null,
    content: @Composable () -> Unit
) {
    // This one shape instance is shared by the shadow and the Card, so their corners match.
    val shape = RoundedCornerShape(cornerRadius)
    // Clicks and long clicks are enabled only when both clickable and enabled are true; for
    // example, enabled=true with clickable=false disables both. Because elevation.value is read
    // during composition, a change in that State recomposes the card.
    Card(
        modifier = modifier
            .background(colorResource(id = R.color.gray))
            .shadow(elevation?.value ?: 3.dp, shape, true)
            .combinedClickable(
                enabled = clickable && enabled,
                onClick = onClick,
                // Long clicks are always handled; the callback is optional
                onLongClick = { onLongClick?.invoke() }
            ),
        shape = shape,
        border = border,
        elevation = elevation?.value ?: 3.dp,
        content = content
    )
}
