/*
 * Composable header that shows a workout's name above its description, padded 16 dp on every side.
 */
package ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.bodyTextStyle
import ui.theme.headerTextStyle

/** A workout's name and, when it has one, its description. */
data class WorkoutInfoHeaderData(val name: String, val description: String?)

@Composable
fun WorkoutInfoHeader(data: WorkoutInfoHeaderData) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp)) {
        Text(data.name, style = headerTextStyle())
        // A null, empty or whitespace-only description, such as "  ", adds no second Text at all.
        data.description?.takeIf { it.isNotBlank() }?.let { Text(it, style = bodyTextStyle()) }
    }
}
