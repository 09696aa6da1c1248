/*
 * Draws the dashed outline of an ellipse inset 10 dp from every edge of the space its parent gives
 * it, in the corporate color; the outline is a circle only when that space is square.
 */
package ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R

@Composable
fun DashedCircle() {
    val color = colorResource(R.color.corporate_color)
    Canvas(modifier = Modifier.fillMaxSize()) {
        // A full 360-degree sweep with useCenter false draws only the rim. The pattern repeats a
        // 50 px dash, 50 px gap, 10 px dash and 20 px gap, fixed in pixels rather than dp.
        drawArc(
            color = color,
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            topLeft = Offset(x = 10.dp.toPx(), y = 10.dp.toPx()),
            size = Size(
                width = size.width - 20.dp.toPx(),
                height = size.height - 20.dp.toPx()
            ),
            style = Stroke(
                width = 2.dp.toPx(),
                pathEffect = PathEffect
                        .dashPathEffect(
                            intervals = floatArrayOf(50f, 50f, 10f, 20f),
                            phase = 0f
                        )
            )
        )
    }
}
