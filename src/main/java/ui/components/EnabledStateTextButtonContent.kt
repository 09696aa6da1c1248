/*
 * Builds a button-row content lambda that shows the label in the theme's button typography.
 */
package ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.MaterialTheme
import com.proyecto.zapopanalcubo.R
import androidx.compose.ui.res.colorResource

/**
 * The label uses corporate_color when isEnabled is true and block_band otherwise.
 */
private fun EnabledStateTextButtonContent(
    isEnabled: Boolean,
    label: String
): @Composable RowScope.() -> Unit = {
    val style = MaterialTheme.typography.button
    Text(
        text = label,
        color = colorResource(if (isEnabled) R.color.corporate_color else R.color.block_band),
        style = style
    )
}
