package ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R

/**
 * The gray background fills the full width, with the button centred inside it.
 */
@Composable
fun IconTextButton(
    modifier: Modifier = Modifier,
    text: String,
    icon:Painter?=null,
    enabled: Boolean = true,
    onClickButton: () -> Unit
) {
    Box(
        modifier = modifier.fillMaxWidth().background(colorResource(R.color.gray)),
        contentAlignment = Alignment.Center
    ) {
        // A null icon selects SimpleTextButton, and any painter selects ActionButton. Both receive
        // 16.dp padding and the same click callback.
        when(icon){
            null -> {
                // The arguments are positional, so their order must match SimpleTextButton's
                // parameter order.
                SimpleTextButton(
                    text,
                    enabled,
                    Modifier.padding(16.dp),
                    onClickButton
                )
            }
            else -> {
                ActionButton(
                    text = text,
                    icon = icon,
                    modifier = Modifier.padding(16.dp),
                    onClickButton = onClickButton
                )
            }
        }

    }

}
