/*
 * Draws a Material TopAppBar from an AppToolbarData: the title text, the optional back arrow and
 * the caller's action content.
 */
package ui.components

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.proyecto.zapopanalcubo.R

/** What a screen's top bar shows: its title, an optional back arrow, and optional action content. */
data class AppToolbarData(
    val title: String,
    val showNavigationIcon: Boolean = false,
    val onNavigationClick: () -> Unit = {},
    val backgroundColor: Color = Color.White,
    val actions: (@Composable () -> Unit)? = null,
)

@Composable
fun AppToolbar(data: AppToolbarData) {
    TopAppBar(
        title = { Text(data.title) },
        navigationIcon = if (data.showNavigationIcon) {
            { IconButton(onClick = data.onNavigationClick) { Icon(painterResource(R.drawable.ic_arrow_left_back), contentDescription = "") } }
        } else null,
        actions = { data.actions?.invoke() },
        backgroundColor = data.backgroundColor,
    )
}
