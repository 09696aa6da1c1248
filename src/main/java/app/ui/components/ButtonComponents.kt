/*
 * Draws a full-width button whose height comes from the button_height dimension, with rounded
 * corners and the given text centred in the chosen colours. Taps go to onClickButton while the
 * button is enabled.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.foundation.shape.RoundedCornerShape
import com.proyecto.zapopanalcubo.R

@Composable
fun TextButton(
    textButton: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    textColor: Color,
    onClickButton: () -> Unit,
) {
    Button(
        onClick = onClickButton,
        modifier = modifier.fillMaxWidth().height(dimensionResource(id = R.dimen.button_height)),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor
        ),
        shape = RoundedCornerShape(10)
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = textButton,
                color = textColor,
                style = MaterialTheme.typography.button
            )
        }
    }
}
