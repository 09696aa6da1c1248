// Stand-in for MPAndroidChart's Utils: unit conversion and label drawing.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Reads density from system resources, so no init call is needed, unlike MPAndroidChart.
 */
public final class Utils {
    private Utils() {}

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor) {
        if (c == null) return;
        float dx = (anchor != null ? anchor.x : 0.5f) * paint.measureText(text);
        float dy = (anchor != null ? anchor.y : 0f) * paint.getTextSize();
        c.drawText(text, x - dx, y - dy - paint.ascent(), paint);
    }
}
