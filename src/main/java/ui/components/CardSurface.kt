/*
 * Draws a thin horizontal separator: an empty Row whose size and color come entirely from its
 * modifier chain, so it shows only a filled strip.
 */
package ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R

// Full-width line of the given color resource and thickness.
@Composable
fun CardSurface(
    modifier: Modifier = Modifier,
    borderColor: Int = R.color.separator_card,
    minWidth: Float = 1f
) {
    // Thickness is minWidth read as dp, so the default 1f gives a 1.dp line, and borderColor is a
    // color resource id resolved by colorResource.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(minWidth.dp)
            .background(colorResource(id = borderColor))
    ) {
    }
}
