// Stand-in for AndroidX RecyclerView: a ViewGroup that binds every item of its Adapter into child views, laid out by its LayoutManager.
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;
    public static final int SCROLL_STATE_IDLE = 0;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private boolean hasFixedSize;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override public void onChanged() { rebindAll(); }
        @Override public void onItemRangeChanged(int start, int count, Object payload) { itemsChanged(start, count, payload); }
        @Override public void onItemRangeInserted(int start, int count) { itemsInserted(start, count); }
        @Override public void onItemRangeRemoved(int start, int count) { itemsRemoved(start, count); }
        @Override public void onItemRangeMoved(int from, int to, int count) { itemsMoved(from, to, count); }
    };
    private int contentWidth, contentHeight;
    ItemTouchHelper itemTouchHelper;
    private boolean dragging;

    public RecyclerView(Context context) { this(context, null); }

    public RecyclerView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClipToPadding(true);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
            this.adapter.onDetachedFromRecyclerView(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            adapter.onAttachedToRecyclerView(this);
        }
        rebindAll();
    }

    public Adapter getAdapter() { return adapter; }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (this.layoutManager != null) this.layoutManager.recyclerView = null;
        this.layoutManager = layoutManager;
        if (layoutManager != null) layoutManager.recyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() { return layoutManager; }

    public void setHasFixedSize(boolean hasFixedSize) { this.hasFixedSize = hasFixedSize; }

    public boolean hasFixedSize() { return hasFixedSize; }

    public void addOnScrollListener(OnScrollListener listener) { scrollListeners.add(listener); }

    public void removeOnScrollListener(OnScrollListener listener) { scrollListeners.remove(listener); }

    public void clearOnScrollListeners() { scrollListeners.clear(); }

    public void scrollToPosition(int position) {
        if (position < 0 || position >= holders.size()) return;
        View child = holders.get(position).itemView;
        if (isVertical()) scrollTo(0, child.getTop() - getPaddingTop());
        else scrollTo(child.getLeft() - getPaddingLeft(), 0);
    }

    public void smoothScrollToPosition(int position) { scrollToPosition(position); }

    @Override
    public void scrollTo(int x, int y) {
        int maxX = Math.max(0, contentWidth - getWidth());
        int maxY = Math.max(0, contentHeight - getHeight());
        super.scrollTo(Math.max(0, Math.min(x, maxX)), Math.max(0, Math.min(y, maxY)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) listener.onScrolled(this, l - oldl, t - oldt);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (!isVertical()) return false;
        return direction < 0 ? getScrollY() > 0 : getScrollY() < contentHeight - getHeight();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (isVertical()) return false;
        return direction < 0 ? getScrollX() > 0 : getScrollX() < contentWidth - getWidth();
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    public ViewHolder findViewHolderForLayoutPosition(int position) { return findViewHolderForAdapterPosition(position); }

    public ViewHolder getChildViewHolder(View child) {
        for (ViewHolder holder : holders) if (holder.itemView == child) return holder;
        return null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder == null ? NO_POSITION : holder.position;
    }

    View findChildUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float cx = x + getScrollX(), cy = y + getScrollY();
            if (child.getVisibility() == VISIBLE && cx >= child.getLeft() && cx < child.getRight()
                    && cy >= child.getTop() && cy < child.getBottom()) return child;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (itemTouchHelper != null && itemTouchHelper.onTouch(event)) dragging = true;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) dragging = false;
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging || itemTouchHelper == null) return super.onTouchEvent(event);
        itemTouchHelper.onTouch(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) dragging = false;
        return true;
    }

    // Binding

    @SuppressWarnings("unchecked")
    private ViewHolder createAndBind(int position) {
        ViewHolder holder = adapter.createViewHolder(this, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @SuppressWarnings("unchecked")
    private void recycle(ViewHolder holder) {
        removeView(holder.itemView);
        holder.position = NO_POSITION;
        if (adapter != null && holder.owner == adapter) adapter.onViewRecycled(holder);
    }

    private void addHolder(int index, ViewHolder holder) {
        holders.add(index, holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (holder.itemView.getParent() instanceof ViewGroup) ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
        addView(holder.itemView, index, params != null ? params : generateDefaultLayoutParams());
    }

    private void renumber() {
        for (int i = 0; i < holders.size(); i++) holders.get(i).position = i;
    }

    private void rebindAll() {
        for (ViewHolder holder : new ArrayList<>(holders)) recycle(holder);
        holders.clear();
        removeAllViews();
        if (adapter != null) {
            int count = adapter.getItemCount();
            for (int i = 0; i < count; i++) addHolder(i, createAndBind(i));
        }
        requestLayout();
    }

    // Whether the adapter's count matches the bound items after a change of delta items; if not, everything is bound
    // again rather than binding positions the adapter no longer has.
    private boolean consistent(int delta) {
        if (adapter.getItemCount() == holders.size() + delta) return true;
        if (delta == 0) rebindAll();
        return false;
    }

    @SuppressWarnings("unchecked")
    private void itemsChanged(int start, int count, Object payload) {
        if (!consistent(0)) return;
        for (int i = start; i < start + count && i < holders.size(); i++) {
            ViewHolder holder = holders.get(i);
            if (holder.itemViewType == adapter.getItemViewType(i)) {
                List<Object> payloads = new ArrayList<>();
                if (payload != null) payloads.add(payload);
                adapter.onBindViewHolder(holder, i, payloads);
            } else {
                recycle(holder);
                holders.remove(i);
                addHolder(i, createAndBind(i));
            }
        }
        requestLayout();
    }

    private void itemsInserted(int start, int count) {
        if (start < 0 || start > holders.size() || !consistent(count)) { rebindAll(); return; }
        for (int i = 0; i < count; i++) {
            for (int j = start + i; j < holders.size(); j++) holders.get(j).position = j + 1;
            addHolder(start + i, createAndBind(start + i));
        }
        renumber();
        requestLayout();
    }

    private void itemsRemoved(int start, int count) {
        if (!consistent(-Math.min(count, Math.max(0, holders.size() - start)))) { rebindAll(); return; }
        for (int i = 0; i < count && start < holders.size(); i++) recycle(holders.remove(start));
        renumber();
        requestLayout();
    }

    private void itemsMoved(int from, int to, int count) {
        if (from < 0 || from >= holders.size() || to < 0 || to >= holders.size()) { rebindAll(); return; }
        ViewHolder holder = holders.remove(from);
        removeView(holder.itemView);
        addHolder(to, holder);
        renumber();
        requestLayout();
    }

    // Layout: children in item order, spanCount to a row (vertical) or column (horizontal).

    private boolean isVertical() { return layoutManager == null || layoutManager.getOrientationForLayout() == VERTICAL; }

    private int spans() { return layoutManager == null ? 1 : Math.max(1, layoutManager.getSpanCountForLayout()); }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = isVertical();
        int spans = spans();
        int availW = MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
        int availH = MeasureSpec.getSize(heightSpec) - getPaddingTop() - getPaddingBottom();
        int main = 0, line = 0, cross = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int hMargins = lp.leftMargin + lp.rightMargin, vMargins = lp.topMargin + lp.bottomMargin;
            int childW, childH;
            if (vertical) {
                int cell = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED ? 0 : availW / spans;
                childW = cell == 0 ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), hMargins, lp.width);
                childH = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else {
                int cell = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? 0 : availH / spans;
                childH = cell == 0 ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), vMargins, lp.height);
                childW = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(childW, childH);
            int along = vertical ? child.getMeasuredHeight() + vMargins : child.getMeasuredWidth() + hMargins;
            int across = vertical ? child.getMeasuredWidth() + hMargins : child.getMeasuredHeight() + vMargins;
            line = Math.max(line, along);
            cross = Math.max(cross, across * spans);
            if ((i + 1) % spans == 0 || i == getChildCount() - 1) { main += line; line = 0; }
        }
        contentWidth = (vertical ? cross : main) + getPaddingLeft() + getPaddingRight();
        contentHeight = (vertical ? main : cross) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(contentWidth, widthSpec), resolveSize(contentHeight, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = isVertical();
        int spans = spans();
        int availW = r - l - getPaddingLeft() - getPaddingRight();
        int availH = b - t - getPaddingTop() - getPaddingBottom();
        int cell = (vertical ? availW : availH) / spans;
        int offset = vertical ? getPaddingTop() : getPaddingLeft();
        int line = 0, index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int span = index % spans;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (vertical) {
                int left = getPaddingLeft() + span * cell + lp.leftMargin;
                int top = offset + lp.topMargin;
                child.layout(left, top, left + w, top + h);
                line = Math.max(line, h + lp.topMargin + lp.bottomMargin);
            } else {
                int left = offset + lp.leftMargin;
                int top = getPaddingTop() + span * cell + lp.topMargin;
                child.layout(left, top, left + w, top + h);
                line = Math.max(line, w + lp.leftMargin + lp.rightMargin);
            }
            index++;
            if (index % spans == 0) { offset += line; line = 0; }
        }
        scrollTo(getScrollX(), getScrollY());
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return isVertical() ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) { return new LayoutParams(getContext(), attrs); }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) { return p instanceof LayoutParams; }

    // Visible range for the layout managers, from the scroll offset and the children's bounds.

    int firstVisible(boolean completely) {
        for (int i = 0; i < holders.size(); i++) if (isShown(holders.get(i).itemView, completely)) return i;
        return NO_POSITION;
    }

    int lastVisible(boolean completely) {
        for (int i = holders.size() - 1; i >= 0; i--) if (isShown(holders.get(i).itemView, completely)) return i;
        return NO_POSITION;
    }

    private boolean isShown(View child, boolean completely) {
        if (child.getVisibility() == GONE) return false;
        if (getHeight() == 0 && getWidth() == 0) return true;
        int start = isVertical() ? getScrollY() : getScrollX();
        int end = start + (isVertical() ? getHeight() : getWidth());
        int a = isVertical() ? child.getTop() : child.getLeft();
        int z = isVertical() ? child.getBottom() : child.getRight();
        return completely ? a >= start && z <= end : z > start && a < end;
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) { super(c, attrs); }
        public LayoutParams(int width, int height) { super(width, height); }
        public LayoutParams(MarginLayoutParams source) { super(source); }
        public LayoutParams(ViewGroup.LayoutParams source) { super(source); }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;
        long itemId = NO_ID;
        Adapter<?> owner;
        private boolean recyclable = true;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        @Deprecated
        public final int getAdapterPosition() { return position; }
        public final int getBindingAdapterPosition() { return position; }
        public final int getAbsoluteAdapterPosition() { return position; }
        public final int getLayoutPosition() { return position; }
        public final int getItemViewType() { return itemViewType; }
        public final long getItemId() { return itemId; }
        public final Adapter<? extends ViewHolder> getBindingAdapter() { return owner; }
        public final boolean isRecyclable() { return recyclable; }
        public final void setIsRecyclable(boolean recyclable) { this.recyclable = recyclable; }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {}
        public void onItemRangeChanged(int positionStart, int itemCount) {}
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) { onItemRangeChanged(positionStart, itemCount); }
        public void onItemRangeInserted(int positionStart, int itemCount) {}
        public void onItemRangeRemoved(int positionStart, int itemCount) {}
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {}
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();
        private boolean stableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
        public abstract void onBindViewHolder(VH holder, int position);
        public void onBindViewHolder(VH holder, int position, List<Object> payloads) { onBindViewHolder(holder, position); }
        public abstract int getItemCount();

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.itemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.owner = this;
            holder.position = position;
            holder.itemId = hasStableIds() ? getItemId(position) : NO_ID;
            onBindViewHolder(holder, position, new ArrayList<>());
        }
        public int getItemViewType(int position) { return 0; }
        public long getItemId(int position) { return NO_ID; }
        public void setHasStableIds(boolean hasStableIds) { stableIds = hasStableIds; }
        public final boolean hasStableIds() { return stableIds; }
        public void onViewRecycled(VH holder) {}
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {}
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {}
        public final boolean hasObservers() { return !observers.isEmpty(); }
        public void registerAdapterDataObserver(AdapterDataObserver observer) { observers.add(observer); }
        public void unregisterAdapterDataObserver(AdapterDataObserver observer) { observers.remove(observer); }

        public final void notifyDataSetChanged() { for (AdapterDataObserver o : new ArrayList<>(observers)) o.onChanged(); }
        public final void notifyItemChanged(int position) { notifyItemRangeChanged(position, 1, null); }
        public final void notifyItemChanged(int position, Object payload) { notifyItemRangeChanged(position, 1, payload); }
        public final void notifyItemRangeChanged(int start, int count) { notifyItemRangeChanged(start, count, null); }
        public final void notifyItemRangeChanged(int start, int count, Object payload) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeChanged(start, count, payload);
        }
        public final void notifyItemInserted(int position) { notifyItemRangeInserted(position, 1); }
        public final void notifyItemRangeInserted(int start, int count) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeInserted(start, count);
        }
        public final void notifyItemRemoved(int position) { notifyItemRangeRemoved(position, 1); }
        public final void notifyItemRangeRemoved(int start, int count) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeRemoved(start, count);
        }
        public final void notifyItemMoved(int from, int to) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeMoved(from, to, 1);
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        int getOrientationForLayout() { return VERTICAL; }
        int getSpanCountForLayout() { return 1; }

        public int getItemCount() { return recyclerView == null || recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount(); }
        public int getChildCount() { return recyclerView == null ? 0 : recyclerView.getChildCount(); }
        public View getChildAt(int index) { return recyclerView == null ? null : recyclerView.getChildAt(index); }

        public View findViewByPosition(int position) {
            ViewHolder holder = recyclerView == null ? null : recyclerView.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        }

        public void scrollToPosition(int position) { if (recyclerView != null) recyclerView.scrollToPosition(position); }

        public Parcelable onSaveInstanceState() { return new SavedState(recyclerView == null ? NO_POSITION : recyclerView.firstVisible(false)); }

        public void onRestoreInstanceState(Parcelable state) {
            if (state instanceof SavedState && recyclerView != null) {
                int position = ((SavedState) state).anchorPosition;
                recyclerView.post(() -> scrollToPosition(position));
            }
        }

        public boolean canScrollVertically() { return getOrientationForLayout() == VERTICAL; }
        public boolean canScrollHorizontally() { return getOrientationForLayout() == HORIZONTAL; }
    }

    static final class SavedState extends android.view.AbsSavedState {
        final int anchorPosition;

        SavedState(int anchorPosition) {
            super(EMPTY_STATE);
            this.anchorPosition = anchorPosition;
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}
    }
}
