/*
 * Provides two clickable rows. The first is a full-width gray bar holding a text-only button or an
 * icon-and-text button, chosen by whether an icon was passed. The second is an icon-plus-label row
 * whose tint and text style dim when it is not selected. Both pass the click straight to the
 * caller's lambda.
 */
package ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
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
 * The enabled flag reaches only the text-only branch; the icon branch passes no enabled value to
 * ActionButton.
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
        // A null icon picks SimpleTextButton and any painter picks ActionButton. Both get a fresh
        // 16dp padding modifier, while the caller's modifier stays on the outer Box.
        when(icon){
            null -> {
                SimpleTextButton(
                    text,
                    enabled,
                    Modifier.padding(16.dp),
                    onClickButton
                )
            }
            else -> {
                ActionButton(
                    buttonText = text,
                    buttonIcon = icon,
                    modifier = Modifier.padding(16.dp),
                    onClickButton = onClickButton
                )
            }
        }

    }

}

/**
 * isSelected also gates clicks. When it is false, the row ignores taps and switches to the light
 * gray tint and body2, so unselected here also means inert.
 */
@Composable
fun IconButton (
    painter: Painter,
    text: String,
    isSelected: Boolean = true,
    onClick: () -> Unit
) {
    Row (
        modifier = Modifier.clickable(
            enabled = isSelected,
            onClick = { onClick() }
        ),
        verticalAlignment = Alignment.CenterVertically
    ){
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.padding(16.dp).size(24.dp),
            tint = colorResource(if(isSelected)R.color.gray_tint_icon else R.color.lightGrayButton)
        )
        // The label fills the width left after the icon, minus 16dp of end padding.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth().padding(end = 16.dp),
            style = if(isSelected) MaterialTheme.typography.body1 else MaterialTheme.typography.body2
        )
    }
}
