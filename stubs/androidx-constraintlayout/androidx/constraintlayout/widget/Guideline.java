// Stand-in for AndroidX ConstraintLayout's Guideline: an invisible, zero-sized anchor view.
package androidx.constraintlayout.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class Guideline extends View {
    /**
     * The library's Guideline forces itself to GONE; this one keeps whatever visibility it is
     * given.
     */
    public Guideline(Context context) { super(context); }

    public Guideline(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { setMeasuredDimension(0, 0); }

    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(Canvas canvas) {}
}
