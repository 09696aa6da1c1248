package ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.i1_2

@Composable
fun TextContent(
    text: String
) {
    // All text set through this uses the same style from i1_2.y.
    Text(text, style = i1_2.y())
}
