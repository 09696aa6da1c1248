/*
 * Compose wrapper around a Material Button whose height is fixed by the button_height dimension.
 * With fullWidth, fillMaxWidth is added to the caller's modifier before the height. Only the
 * background colour is overridden, so the disabled colours stay the Material defaults.
 */
package buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import com.proyecto.zapopanalcubo.R

/**
 * A filled button with its label, in the given background and text colours; fullWidth stretches it
 * across its parent.
 */
@Composable
fun ActionButton(
    text: String,
    fullWidth: Boolean = false,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    textColor: Color,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = (if (fullWidth) modifier.fillMaxWidth() else modifier).height(dimensionResource(R.dimen.button_height)),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor)
    ) {
        // The label colour is set directly on Text, so it stays textColor even when the button is
        // disabled.
        Text(text = text, color = textColor, style = MaterialTheme.typography.button)
    }
}
