/*
 * Returns a RowScope content lambda that shows one centered label in the button typography and the
 * given color, with no row, padding or width fill of its own.
 */
package ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

fun TextButtonContent(
    text: String,
    color: Color
): @Composable RowScope.() -> Unit = {
    Text(
        text = text,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.button,
        color = color
    )
}
