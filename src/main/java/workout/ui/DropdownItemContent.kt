/*
 * Draws a dropdown item's row content as just its label text.
 */
package workout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.DropdownItemContent(label: String, changedFlags: Int) {
	Text(label)
}
