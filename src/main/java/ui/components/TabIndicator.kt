package ui.components

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

/** The bar under the selected tab, full width, [height] dp high, in the colour [colorId]. */
@Composable
fun TabIndicator(@ColorRes colorId: Int, height: Int, modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxWidth().height(height.dp).background(colorResource(colorId)))
}
