package ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A labelled on/off row of a filter list; turning the switch reports the row's id with the new
 * state, and the caller decides what is checked.
 */
@Composable
fun SwitchRow(
    modifier: Modifier = Modifier,
    label: String,
    id: Int,
    checked: Boolean,
    onToggled: (Int, Boolean) -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(top = 8.dp, end = 16.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = label, style = MaterialTheme.typography.body1, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = { onToggled(id, it) })
    }
}
