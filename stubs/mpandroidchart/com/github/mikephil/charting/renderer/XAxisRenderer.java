// Stand-in for MPAndroidChart's XAxisRenderer: draws the x axis labels under the chart.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws a label at each granularity step from from to to, always 4dp below the content area and
 * never rotated, unlike MPAndroidChart's renderer, which takes only the canvas.
 */
public class XAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
    }

    public void renderAxisLabels(Canvas c, float from, float to) {
        if (mXAxis == null || mTrans == null || mViewPortHandler == null) return;
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        float step = mXAxis.getGranularity() > 0f ? mXAxis.getGranularity() : 1f;
        RectF rect = mViewPortHandler.getContentRect();
        for (float value = from; value <= to; value += step) {
            float x = mTrans.getPixelForValues(value, 0f).x;
            drawLabel(c, mXAxis.getFormattedLabel(value), x, rect.bottom + Utils.convertDpToPixel(4f), new MPPointF(0.5f, 0f));
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor);
    }
}
