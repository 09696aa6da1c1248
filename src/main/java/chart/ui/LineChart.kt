/*
 * Embeds a WorkoutChart view in Compose through AndroidView at full width and 270 dp tall. The
 * chart is set up once in the factory. The update block is empty, so recomposing with new
 * chartData leaves the drawn chart unchanged.
 */
package chart.ui

import android.content.Context

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import app.ui.chart.WorkoutChart

import app.ui.chart.LineChartData as WorkoutLineData

import com.github.mikephil.charting.animation.Easing

@Composable
fun LineChart(
    modifier: Modifier = Modifier,
    chartData: WorkoutLineData,
    index: Int
) {
    AndroidView(
        modifier = modifier
            .fillMaxWidth()
            .height(270.dp),
        factory = { context: Context ->
            WorkoutChart(context).apply {
                setLineDataWorkout(chartData)
                isScrollContainer = true
                isHorizontalScrollBarEnabled = true
                xAxis.apply {
                    isGranularityEnabled = true
                    // Granularity 1 keeps x-axis labels at least one unit apart, so no fractional
                    // steps appear between points.
                    granularity = 1f
                    labelCount = 16
                }
                // At most 10 x units show at once, and wider data is reached by scrolling.
                setVisibleXRangeMaximum(10f)
                // Animates phaseX from 0 to 1 over 1000 ms along the X axis, drawing the line
                // progressively from left to right.
                animateX(1000, Easing.Linear)
                invalidate()
            }
        },
        update = {
        }
    )
}
