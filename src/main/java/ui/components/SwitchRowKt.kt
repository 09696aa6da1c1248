/*
 * Draws a full-width row holding a switch and a label. Tapping either the row or the switch
 * reports a new checked value, together with the row index, through one callback.
 */
package ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R

@Composable
internal fun SwitchRowNkt(modifier: Modifier = Modifier, name: String, index: Int, checked: Boolean, onClickItem: ((Boolean, Int) -> Unit))
{
    // Tapping the row sends the opposite of checked, so checked=false and index=3 calls
    // onClickItem(true, 3). The lambda is rebuilt only when one of its keys changes.
    val onClick = remember(onClickItem,checked,index) {
        { onClickItem(!checked, index) }
    }

    Row(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically
    )
    {
        // Pass the new switch value and the row index to the caller
        val onCheckedChange = remember(onClickItem,index)
        {
            { value : Boolean -> onClickItem(value, index) }
        }
        // Only the checked thumb color is overridden; all other switch colors keep the Material
        // defaults.
        Switch(checked = checked, onCheckedChange = onCheckedChange, colors = SwitchDefaults.colors(checkedThumbColor = colorResource(id = R.color.corporate_color)) )
        Text(name, modifier = Modifier.padding(vertical = 16.dp), style = MaterialTheme.typography.body1)
    }
}
