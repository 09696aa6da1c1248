/*
 * Renders the given text as a plain Text inside a row, such as a dropdown item.
 */
package workout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.DropdownItemText(
    text: String,
    flags: Int
) {
    Text(text = text)
}
