// Stand-in for AndroidX RecyclerView's GridLayoutManager: a LinearLayoutManager placing spanCount items a row (or column).
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.spanCount = spanCount;
    }

    @Override int getSpanCountForLayout() { return spanCount; }
}
