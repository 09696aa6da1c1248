/*
 * Provides a single wrapper that places composable content under AppTheme on a white, full-size
 * Surface.
 */
package compose.effects

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.proyecto.zapopanalcubo.R
import theme.AppTheme

/**
 * Shows [content] inside the app theme on a full-size white surface.
 */
@Composable
fun Content(content: @Composable () -> Unit) {
    AppTheme {
        // Placed inside AppTheme, so the Surface and its content read that theme's values.
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = colorResource(R.color.white),
            content = content
        )
    }
}
