/*
 * Builds the RowScope content lambda for a button: an optional 24.dp icon and a centered label in
 * a full-width row. Selection switches both the icon tint and the label color between the
 * corporate_color and gray_tint_icon resources. The label keeps the button typography in both
 * states.
 */
package ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R

fun OutlinedIconButtonContent(
    icon: Painter?,
    selected: Boolean,
    text: String
): @Composable RowScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // tintColor holds a resource id, not a color, and only the label uses it. The icon names
        // corporate_color directly, so a selected icon and label get the same color.
        val tintColor = R.color.corporate_color
        if (icon != null) {
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = colorResource(
                    id = if (selected) R.color.corporate_color else R.color.gray_tint_icon
                )
            )
        }
        // The color is applied by copying the button text style rather than through Text's color
        // parameter. fillMaxWidth makes the label take the width left after the icon, so it is
        // centered within that space.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.button
                .copy(
                    color = colorResource(
                        id = if (selected) tintColor else R.color.gray_tint_icon
                    )
                )
        )
    }
}
