/*
 * Draws the top app bar for exercise screens from a ToolbarConfig. A back arrow sits on the left,
 * the bold title in the centre and a tappable icon on the right that calls onClickNavToHistorical.
 * The three are layered in one Box and aligned to start, centre and end, so the title is centred
 * on the full bar width whatever the side items measure. When colorComponent is null the bar falls
 * back to the gray color resource.
 */
package app.exercise.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R

/**
 * The caller's modifier reaches only the TopAppBar, with fillMaxWidth added after it; elevation
 * defaults to Material's standard app bar elevation.
 */
@Composable
fun showExerciseToolbar(
    config: ToolbarConfig,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    modifier: Modifier = Modifier
) {
    TopAppBar(
        modifier = modifier.fillMaxWidth(),
        backgroundColor = config.colorComponent ?: colorResource(id = R.color.gray),
        elevation = elevation
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Box overlays its children instead of placing them in a row, so the side icons
            // take no width from the title, and a long title is not shrunk to keep clear of them.
            Box(modifier = Modifier.fillMaxSize()) {
                Row(modifier = Modifier.align(Alignment.CenterStart)) {
                    // This Spacer uses Modifier, not the caller's modifier, so anything the caller
                    // passed (padding, background) applies only to the app bar.
                    Spacer(modifier = Modifier.size(16.dp))
                    // When isBack is false, enabled=false and alpha 0 together make the arrow
                    // ignore taps and stay invisible while it still holds its size, so nothing
                    // else moves. ToolbarConfig fixes isBack to true, so the arrow is currently
                    // always shown and active.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_left_back),
                        contentDescription = null,
                        modifier = Modifier
                            .size(dimensionResource(id = R.dimen.size_icon_toolbar))
                            .clickable(enabled = config.isBack, onClick = config.onClickBack)
                            .alpha(if (config.isBack) 1.0f else 0.0f),
                        tint = colorResource(id = R.color.gray_tint_icon)
                    )
                }
                // A null title becomes an empty string, so the bar shows only its icons.
                Text(
                    text = config.title ?: "",
                    modifier = Modifier.align(Alignment.Center),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold)
                )
                // Because clip comes before clickable, the press ripple stays inside the 10%
                // rounded corners. Because padding comes after clickable, the 2dp insets fall
                // inside the tap area.
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clip(RoundedCornerShape(10))
                        .clickable { config.onClickNavToHistorical() }
                        .padding(start = 2.dp, end = 2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_basal_metabolism),
                        contentDescription = null,
                        modifier = Modifier
                            .size(size = 24.dp),
                        tint = colorResource(id = R.color.corporate_color)
                    )
                    // This trailing spacer sits inside the clickable row, so the 16dp gap to the
                    // bar's end edge also responds to taps.
                    Spacer(modifier = Modifier.size(16.dp))
                }
            }
        }
        Spacer(modifier = Modifier.size(16.dp))
    }
}
