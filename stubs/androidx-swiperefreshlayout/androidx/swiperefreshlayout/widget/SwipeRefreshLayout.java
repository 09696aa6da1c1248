// Stand-in for AndroidX SwipeRefreshLayout: a FrameLayout-like ViewGroup where pulling down past the top asks the listener to refresh.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;
    private boolean pulling;
    private int[] colorScheme = new int[0];

    public SwipeRefreshLayout(Context context) { super(context); }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOnRefreshListener(OnRefreshListener listener) { this.listener = listener; }

    public boolean isRefreshing() { return refreshing; }

    /**
     * Only the flag changes here; AndroidX's setRefreshing also shows or hides its spinning
     * progress indicator.
     */
    public void setRefreshing(boolean refreshing) { this.refreshing = refreshing; }

    // The colours the refresh indicator cycles through.
    public void setColorSchemeColors(int... colors) { colorScheme = colors.clone(); }

    private boolean childCanScrollUp() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child != null && child.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled() || refreshing || childCanScrollUp()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) pulling = true;
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // No indicator follows the pull here, unlike AndroidX, which draws a spinner that moves
        // down with the finger.
        if (!pulling) return super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            pulling = false;
            // A pull of at least a fifth of the height triggers the refresh.
            if (event.getY() - downY > getHeight() / 5f) {
                refreshing = true;
                if (listener != null) listener.onRefresh();
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            pulling = false;
        }
        return true;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
