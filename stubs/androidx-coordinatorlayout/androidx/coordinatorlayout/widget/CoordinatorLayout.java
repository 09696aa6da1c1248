// Stand-in for AndroidX CoordinatorLayout: a plain FrameLayout-like ViewGroup (no behaviors).
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Children simply stack as in FrameLayout, with no behaviors and no nested-scroll dispatch.
 */
public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) { super(context); }

    public CoordinatorLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
