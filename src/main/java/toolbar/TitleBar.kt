/*
 * Draws a white top bar with the title in the theme's h6 style. When `isBackEnabled` is false the
 * navigation slot is null, so no arrow shows and `onBackClick` cannot fire.
 */
package toolbar

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.proyecto.zapopanalcubo.R

/** A screen's title bar: the title, with a back arrow in front of it while back is enabled. */
@Composable
fun TitleBar(modifier: Modifier = Modifier, title: String, isBackEnabled: Boolean, onBackClick: () -> Unit) {
    // `modifier` applies to the whole bar, not to the title text.
    TopAppBar(
        title = { Text(text = title, style = MaterialTheme.typography.h6) },
        modifier = modifier,
        navigationIcon = if (isBackEnabled) {
            { IconButton(onClick = onBackClick) { Icon(painterResource(R.drawable.ic_arrow_left_back), contentDescription = null) } }
        } else null,
        backgroundColor = Color.White,
    )
}
