package ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R

/** A filled button in the given colour with an icon before its label. */
@Composable
fun ActionButtonBase(text: String, icon: Painter, modifier: Modifier = Modifier, color: Color, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = modifier, colors = ButtonDefaults.buttonColors(backgroundColor = color)) {
        Icon(painter = icon, contentDescription = null, tint = Color.White)
        Spacer(Modifier.width(8.dp))
        Text(text = text, color = Color.White, style = MaterialTheme.typography.button)
    }
}

/** A flat button showing only its label in the corporate colour. */
@Composable
fun SimpleTextButton(text: String, enabled: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        Text(text = text, color = colorResource(R.color.corporate_color), style = MaterialTheme.typography.button)
    }
}

/** A choice button: filled in the colour when selected, white otherwise, with an optional icon. */
@Composable
fun OptionButton(modifier: Modifier = Modifier, color: Color, text: String, selected: Boolean, value: ImageVector? = null, onClick: () -> Unit) {
    val background = if (selected) color else Color.White
    val content = if (selected) Color.White else color
    Button(onClick = onClick, modifier = modifier, colors = ButtonDefaults.buttonColors(backgroundColor = background, contentColor = content)) {
        if (value != null) {
            Icon(imageVector = value, contentDescription = null, tint = content)
            Spacer(Modifier.width(8.dp))
        }
        Text(text = text, color = content, style = MaterialTheme.typography.button)
    }
}

/** The second choice of a pair: outlined in the colour when selected, grey and not pressable when not. */
@Composable
fun SecondaryOptionButton(modifier: Modifier = Modifier, color: Color, text: String, selected: Boolean, value: ImageVector? = null, onClick: () -> Unit) {
    val content = if (selected) color else colorResource(R.color.gray)
    OutlinedButton(onClick = onClick, modifier = modifier, enabled = selected) {
        if (value != null) {
            Icon(imageVector = value, contentDescription = null, tint = content)
            Spacer(Modifier.width(8.dp))
        }
        Text(text = text, color = content, style = MaterialTheme.typography.button)
    }
}
