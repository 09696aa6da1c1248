package ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.MaterialTheme

@Composable
fun TextContent(
    text: String
) {
    // All text set through this uses the theme's body style.
    Text(text, style = MaterialTheme.typography.body1)
}
