package buttons

import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.proyecto.zapopanalcubo.R

/**
 * The outlined counterpart of the primary button, for the secondary choice of a pair (clear,
 * cancel, discard): the label in the corporate colour on a transparent background.
 */
@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        Text(text = text, color = colorResource(R.color.corporate_color), style = MaterialTheme.typography.button)
    }
}
