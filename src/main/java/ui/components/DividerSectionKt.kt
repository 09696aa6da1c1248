/*
 * Shows a placeholder box, by default full width and 300 dp tall, with a circular progress spinner
 * centered in it and tinted in the corporate color.
 */
package ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.proyecto.zapopanalcubo.R
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp

/**
 * Any modifier passed in replaces the whole default, size included.
 */
@Composable
fun DividerSection(modifier : Modifier = Modifier.fillMaxWidth().height(300.dp))
{
    Box(modifier)
    {
        CircularProgressIndicator(Modifier.align( Alignment.Center ), color=colorResource(R.color.corporate_color))
    }
}
