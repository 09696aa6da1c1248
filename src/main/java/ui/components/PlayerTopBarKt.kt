/*
 * Builds a top app bar with a leading icon button, a centered title and a trailing slot, all
 * configured from a single ToolbarConfig. The outer row spreads the three parts with SpaceBetween,
 * so the title sits between the two inner rows, each padded 16dp from its outer edge.
 */
package ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import com.proyecto.zapopanalcubo.R

@Composable
fun PlayerTopBar(
    config: ToolbarConfig,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    modifier: Modifier = Modifier
) {
    // backgroundColor uses config.colorComponent directly as a Color and falls back to the gray
    // resource when it is null.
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
            Row {
                // This spacer pads the leading icon by 16dp from the start edge.
                Spacer(modifier = Modifier.size(16.dp))
                // The leading button's click handler and its icon are both built from the same
                // config that was passed to the bar.
                IconButton(onClick = OnClickInvoker(config)) {
                    ToolbarIconContent(config)
                }
            }
            Text(
                text = config.titleText.orEmpty(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )
            // The trailing button is disabled when isClose is false, matching its invisible icon so
            // hidden taps do nothing.
            Row {
                // A custom right icon replaces the default close button
                config.iconRight?.invoke() ?: IconButton(
                    onClick = ClickDelegate(config),
                    enabled = config.isClose
                ) {
                    // Each recomposition builds a new NavigationIconContent from config, which
                    // holds no state beyond that config.
                    NavigationIconContent(config).Content()
                }
                Spacer(modifier = Modifier.size(16.dp))
            }
        }
    }
}
