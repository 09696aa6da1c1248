/*
 * Draws the app_name string in the caption style, centred across the full width with 16dp of space
 * below.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R

/** The bottom line of a full-screen dialog: the app's name, centred. */
@Composable
fun Footer(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so fillMaxWidth and the bottom padding are added inside
    // whatever it sets. For example, a caller's padding lies outside these 16dp.
    Row(modifier = modifier.fillMaxWidth().padding(bottom = 16.dp), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Center) {
        Text(stringResource(R.string.app_name), style = MaterialTheme.typography.caption)
    }
}
