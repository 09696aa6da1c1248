package components

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.proyecto.zapopanalcubo.R

/** A one-line separator across the full width, between the rows of a list. */
@Composable
fun HorizontalDivider(modifier: Modifier = Modifier) {
    Divider(modifier = modifier, color = colorResource(R.color.gray_2))
}
