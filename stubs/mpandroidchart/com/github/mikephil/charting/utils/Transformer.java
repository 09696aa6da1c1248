// Stand-in for MPAndroidChart's Transformer: maps chart values to pixels inside the view port.
package com.github.mikephil.charting.utils;

/**
 * Maps values linearly into the content rect, without the library's zoom, pan or offset matrices.
 */
public class Transformer {
    private final ViewPortHandler mViewPortHandler;
    private float minX = 0f, rangeX = 1f, minY = 0f, rangeY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        minX = xChartMin;
        rangeX = Math.max(deltaX, 1e-6f);
        minY = yChartMin;
        rangeY = Math.max(deltaY, 1e-6f);
    }

    public MPPointF getPixelForValues(float x, float y) {
        android.graphics.RectF rect = mViewPortHandler.getContentRect();
        return new MPPointF(rect.left + (x - minX) / rangeX * rect.width(), rect.bottom - (y - minY) / rangeY * rect.height());
    }
}
