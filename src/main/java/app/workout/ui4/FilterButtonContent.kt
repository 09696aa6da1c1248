/*
 * Draws the filter button's content inside a row: a 24dp filter icon, an 8dp gap and the filter
 * label, both tinted by whether a filter is selected.
 */
package app.workout.ui4

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R

@Composable
private fun RowScope.FilterButtonContent(selectedFilter: Int?) {
    val icon = painterResource(id = R.drawable.ic_filter)
    // The icon is tinted in the corporate colour when selectedFilter is non-null and light grey
    // when it is null. It has no content description because the text beside it names the button.
    Icon(
        painter = icon,
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = colorResource(
            id = if (selectedFilter != null) R.color.corporate_color else R.color.lightGrayButton
        )
    )
    Spacer(Modifier.width(8.dp))
    // Uses the same colour rule as the icon, with the condition written the other way round, so
    // change both together to keep icon and label in step.
    Text(
        text = stringResource(R.string.btn_txt_filter),
        color = colorResource(
            id = if (selectedFilter == null) R.color.lightGrayButton else R.color.corporate_color
        ),
        style = LocalTextStyle.current
    )
}
