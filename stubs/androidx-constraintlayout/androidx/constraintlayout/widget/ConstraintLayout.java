// Stand-in for AndroidX ConstraintLayout: constraints are not solved; children filling it are placed as in a FrameLayout, the others one after another in reading order, a little apart, a new line where one does not fit or matches its width, so that none lies over another.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context) { super(context); }

    public ConstraintLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int[] end = flow(width, false);
        setMeasuredDimension(resolveSize(Math.max(getMeasuredWidth(), end[0]), widthMeasureSpec), resolveSize(Math.max(getMeasuredHeight(), end[1]), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        flow(right - left, true);
    }

    // Lays the children that do not fill this layout in reading order (when layout is set); returns the right and bottom edges they reach.
    private int[] flow(int width, boolean layout) {
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0, right = 0, bottom = 0;
        boolean lineTaken = false;
        int space = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() == GONE || (lp.width == LayoutParams.MATCH_PARENT && lp.height == LayoutParams.MATCH_PARENT)) continue;
            int w = lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            int gap = w > 0 && x > getPaddingLeft() ? space : 0;
            boolean whole = lp.width == LayoutParams.MATCH_PARENT;
            if (x > getPaddingLeft() && (lineTaken || whole || x + gap + w > width - getPaddingRight())) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
                gap = 0;
            }
            x += gap;
            if (layout) child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            lineTaken = whole;
            lineHeight = Math.max(lineHeight, lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin);
            right = Math.max(right, x);
            bottom = Math.max(bottom, y + lineHeight);
        }
        return new int[] {right + getPaddingRight(), bottom + getPaddingBottom()};
    }
}
