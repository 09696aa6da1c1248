// Stand-in for MPAndroidChart's LineChart: holds its LineData and draws each data set as a plain polyline.
package com.github.mikephil.charting.charts

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.components.YAxis.AxisDependency
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils

open class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Chart(context, attrs) {
    val axisLeft = YAxis(AxisDependency.LEFT)
    val axisRight = YAxis(AxisDependency.RIGHT)
    var data: LineData? = null
    var isDragEnabled = true
    var isScaleXEnabled = true
        private set
    var isPinchZoomEnabled = false
        private set
    private var drawGridBackground = false
    private var gridBackgroundColor = Color.rgb(240, 240, 240)
    private var visibleXRangeMaximum = Float.MAX_VALUE
    private var phaseX = 1f
    private val leftTransformer = Transformer(viewPortHandler)
    private val rightTransformer = Transformer(viewPortHandler)
    private var xAxisRenderer = XAxisRenderer(viewPortHandler, xAxis, leftTransformer)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setDrawGridBackground(enabled: Boolean) {
        drawGridBackground = enabled
    }

    fun setGridBackgroundColor(color: Int) {
        gridBackgroundColor = color
    }

    fun setScaleEnabled(enabled: Boolean) {
        isScaleXEnabled = enabled
    }

    fun setPinchZoom(enabled: Boolean) {
        isPinchZoomEnabled = enabled
    }

    fun setXAxisRenderer(renderer: XAxisRenderer) {
        xAxisRenderer = renderer
    }

    fun getTransformer(which: AxisDependency): Transformer =
        if (which == AxisDependency.LEFT) leftTransformer else rightTransformer

    fun setVisibleXRangeMaximum(maxXRange: Float) {
        visibleXRangeMaximum = maxXRange
    }

    fun animateX(durationMillis: Int) {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMillis.toLong()
            addUpdateListener {
                phaseX = it.animatedValue as Float
                invalidate()
            }
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val sets = data?.dataSets.orEmpty().filter { it.entries.isNotEmpty() }
        if (sets.isEmpty()) return
        val dp = Utils.convertDpToPixel(1f)
        viewPortHandler.contentRect.set(
            paddingLeft + 16 * dp, paddingTop + 16 * dp,
            width - paddingRight - 16 * dp, height - paddingBottom - 24 * dp - extraBottomOffset
        )
        val all = sets.flatMap { it.entries }
        val minX = if (xAxis.hasCustomMinimum) xAxis.axisMinimum else all.minOf { it.x }
        val maxX = minOf(if (xAxis.hasCustomMaximum) xAxis.axisMaximum else all.maxOf { it.x }, minX + visibleXRangeMaximum)
        for ((axis, transformer) in listOf(axisLeft to leftTransformer, axisRight to rightTransformer)) {
            val values = sets.filter { it.axisDependency == axis.axisDependency }.flatMap { it.entries }.map { it.y }
            transformer.minX = minX
            transformer.maxX = maxX
            transformer.minY = if (axis.hasCustomMinimum) axis.axisMinimum else values.minOrNull() ?: 0f
            transformer.maxY = if (axis.hasCustomMaximum) axis.axisMaximum else values.maxOrNull() ?: 1f
        }
        if (drawGridBackground) {
            paint.style = Paint.Style.FILL
            paint.color = gridBackgroundColor
            canvas.drawRect(viewPortHandler.contentRect, paint)
        }
        paint.style = Paint.Style.STROKE
        val lastX = minX + (maxX - minX) * phaseX
        for (set in sets) {
            val transformer = getTransformer(set.axisDependency)
            val path = Path()
            set.entries.filter { it.x in minX..lastX }.forEachIndexed { index, entry ->
                val px = transformer.pixelX(entry.x)
                val py = transformer.pixelY(entry.y)
                if (index == 0) path.moveTo(px, py) else path.lineTo(px, py)
            }
            paint.color = set.color
            paint.strokeWidth = set.lineWidth
            canvas.drawPath(path, paint)
        }
        xAxisRenderer.renderAxisLabels(canvas, kotlin.math.ceil(minX), maxX)
    }
}
