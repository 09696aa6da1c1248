/*
 * Builds the RowScope content lambda for a button: an optional icon followed by a centered label
 * in a full-width row. The lambda is returned rather than composed, so the caller decides where it
 * runs. Selection changes the icon tint and the label's typography style.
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
import androidx.compose.ui.graphics.Color

fun IconTextButtonContent(
    icon: Painter?,
    selected: Boolean,
    label: String
): @Composable RowScope.() -> Unit = {
    val start = 24
    val verticalPad = 8
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null icon only the label is drawn, and it still fills the row width.
        if (icon != null) {
            val tint = if (selected) {
                Color.White
            } else {
                colorResource(id = R.color.gray_tint_icon)
            }
            // The icon is a fixed square of start, which is 24.dp, and has no content description.
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(start.dp),
                tint = tint
            )
        }

        // In a Row, fillMaxWidth on the label takes the width left after the icon, so the text is
        // centered within that remainder and not across the whole row. A selected label uses the
        // button style and an unselected one uses body2.
        Text(
            text = label,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = verticalPad.dp),
            textAlign = TextAlign.Center,
            style = if (selected) MaterialTheme.typography.button else MaterialTheme.typography.body2
        )
    }
}
