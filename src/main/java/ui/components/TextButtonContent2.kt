package ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.i1_2
import app.bridge.ComposeColorResolver
import com.proyecto.zapopanalcubo.R

/**
 * Returns the button content as a lambda; the label colour switches to block_band whenever
 * isEnabled is false.
 */
private fun TextButtonContent2(
    isEnabled: Boolean,
    label: String
): @Composable RowScope.() -> Unit = {
    val style = i1_2.T()
    Text(
        text = label,
        color = ComposeColorResolver.resolve(if (isEnabled) R.color.corporate_color else R.color.block_band),
        style = style
    )
}
