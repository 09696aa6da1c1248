package ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Color is held as a raw Long and rebuilt into a Color on each composition.
 */
internal class OutlinedButtonTextContent(@JvmField val changed: Int, @JvmField val text: String, @JvmField val color: Long) :
    @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        // The text is composed with the stored color and the button text style.
        Text(
            text,
            color = Color(color.toULong()),
            style = MaterialTheme.typography.button
        )
    }
}
