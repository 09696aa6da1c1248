// Stand-in for AndroidX RecyclerView's LinearLayoutManager: lays items in one row or column and reports the visible range.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private int orientation;
    private boolean reverseLayout;
    private boolean stackFromEnd;

    public LinearLayoutManager(Context context) { this(context, VERTICAL, false); }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, VERTICAL, false);
    }

    @Override int getOrientationForLayout() { return orientation; }

    public int getOrientation() { return orientation; }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (recyclerView != null) recyclerView.requestLayout();
    }

    public boolean getReverseLayout() { return reverseLayout; }

    public void setReverseLayout(boolean reverseLayout) { this.reverseLayout = reverseLayout; }

    public boolean getStackFromEnd() { return stackFromEnd; }

    public void setStackFromEnd(boolean stackFromEnd) { this.stackFromEnd = stackFromEnd; }

    public int findFirstVisibleItemPosition() { return recyclerView == null ? RecyclerView.NO_POSITION : recyclerView.firstVisible(false); }

    public int findFirstCompletelyVisibleItemPosition() { return recyclerView == null ? RecyclerView.NO_POSITION : recyclerView.firstVisible(true); }

    public int findLastVisibleItemPosition() { return recyclerView == null ? RecyclerView.NO_POSITION : recyclerView.lastVisible(false); }

    public int findLastCompletelyVisibleItemPosition() { return recyclerView == null ? RecyclerView.NO_POSITION : recyclerView.lastVisible(true); }

    public void scrollToPositionWithOffset(int position, int offset) {
        scrollToPosition(position);
        if (recyclerView != null) {
            if (orientation == VERTICAL) recyclerView.scrollBy(0, -offset);
            else recyclerView.scrollBy(-offset, 0);
        }
    }
}
