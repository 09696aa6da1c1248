// Stand-in for MPAndroidChart's LineChart: holds its LineData and draws each data set as a plain polyline.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends Chart {
    protected final YAxis mAxisLeft = new YAxis(AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(AxisDependency.RIGHT);
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    protected LineData mData;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoomEnabled = false;
    private boolean mDrawGridBackground = false;
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mPhaseX = 1f;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    // Removes every data set but keeps the data object.
    public void clearValues() {
        if (mData != null) mData.clearValues();
        invalidate();
    }

    /**
     * This only redraws, whereas MPAndroidChart also recalculates axis ranges and the legend here;
     * this stub derives its ranges on every draw instead.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    // No zoom or drag is kept by this stand-in, so the full view is always shown.
    public void fitScreen() {
        invalidate();
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public Transformer getTransformer(AxisDependency which) {
        return which == AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
    }

    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(animation -> {
            mPhaseX = (Float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /**
     * Only each data set's polyline, the x-axis labels and the optional grid background are drawn,
     * while MPAndroidChart's LineChart also draws y-axis labels, grid lines, value circles, the
     * legend and the description.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
            }
        }
        if (minX > maxX) return;
        if (mXAxis.isAxisMinCustom()) minX = mXAxis.getAxisMinimum();
        if (mXAxis.isAxisMaxCustom()) maxX = mXAxis.getAxisMaximum();
        // The visible range is cut to the first mVisibleXRangeMaximum units after minX, with no
        // way to reach the rest, whereas MPAndroidChart lets the user drag to it.
        maxX = Math.min(maxX, minX + mVisibleXRangeMaximum);
        float dp = Utils.convertDpToPixel(1f);
        RectF rect = mViewPortHandler.getContentRect();
        // The content area is a fixed 16dp inset on each side, with 24dp plus the extra offset at
        // the bottom, and is not sized from the labels and legend as in MPAndroidChart.
        rect.set(getPaddingLeft() + 16 * dp, getPaddingTop() + 16 * dp, getWidth() - getPaddingRight() - 16 * dp,
                getHeight() - getPaddingBottom() - 24 * dp - mExtraBottomOffset);
        prepare(mAxisLeft, mLeftAxisTransformer, minX, maxX);
        prepare(mAxisRight, mRightAxisTransformer, minX, maxX);
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(rect, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        float lastX = minX + (maxX - minX) * mPhaseX;
        for (LineDataSet set : mData.getDataSets()) {
            Transformer trans = getTransformer(set.getAxisDependency());
            Path path = new Path();
            boolean first = true;
            for (Entry e : set.getEntries()) {
                if (e.getX() < minX || e.getX() > lastX) continue;
                MPPointF p = trans.getPixelForValues(e.getX(), e.getY());
                if (first) path.moveTo(p.x, p.y); else path.lineTo(p.x, p.y);
                first = false;
            }
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth());
            canvas.drawPath(path, mPaint);
        }
        mXAxisRenderer.renderAxisLabels(canvas, (float) Math.ceil(minX), maxX);
    }

    private void prepare(YAxis axis, Transformer trans, float minX, float maxX) {
        float minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            if (set.getAxisDependency() != axis.getAxisDependency()) continue;
            for (Entry e : set.getEntries()) {
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minY > maxY) {
            minY = 0f;
            maxY = 1f;
        }
        if (axis.isAxisMinCustom()) minY = axis.getAxisMinimum();
        if (axis.isAxisMaxCustom()) maxY = axis.getAxisMaximum();
        trans.prepareMatrixValuePx(minX, maxX - minX, maxY - minY, minY);
    }
}
