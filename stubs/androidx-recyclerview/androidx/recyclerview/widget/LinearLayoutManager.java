// Stand-in for AndroidX RecyclerView's LinearLayoutManager: lays items in one row or column and reports the visible range.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private int orientation;

    public LinearLayoutManager(Context context) { this(context, VERTICAL, false); }

    /**
     * reverseLayout is ignored here, while the library lays items out from the end when it is
     * true.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    @Override int getOrientationForLayout() { return orientation; }

    public int getOrientation() { return orientation; }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (recyclerView != null) recyclerView.requestLayout();
    }

    public int findLastVisibleItemPosition() { return recyclerView == null ? RecyclerView.NO_POSITION : recyclerView.lastVisible(false); }
}
