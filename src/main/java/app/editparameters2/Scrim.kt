package app.editparameters2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.proyecto.zapopanalcubo.R

/**
 * A 70% opaque gray box over the area of its modifier while visible; its click handler is
 * disabled, so it covers the content below without acting on taps.
 */
@Composable
fun ScrimBox(modifier: Modifier = Modifier, visible: Boolean) {
    if (visible) {
        Box(modifier = modifier.background(colorResource(R.color.gray).copy(alpha = 0.7f)).clickable(enabled = false) {})
    }
}
