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

/**
 * Unlike the library, which creates and binds views only for the items in sight and recycles the
 * rest, this stub keeps a bound child view for every adapter item, with no item animations or
 * decorations.
 */
public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    private Adapter adapter;
    private LayoutManager layoutManager;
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
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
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

    // Accepted: the size is measured from the bound items either way.
    public void setHasFixedSize(boolean hasFixedSize) {}

    public void addOnScrollListener(OnScrollListener listener) { scrollListeners.add(listener); }

    public void removeOnScrollListener(OnScrollListener listener) { scrollListeners.remove(listener); }

    // Applied after the next layout when items are still to be bound or laid out.
    public void scrollToPosition(int position) {
        ViewHolder holder = position >= 0 && position < holders.size() ? holders.get(position) : null;
        if (holder == null || isLayoutRequested() || !pendingOps.isEmpty() || pendingFullBind) {
            pendingScroll = position;
            requestLayout();
            return;
        }
        if (isVertical()) scrollTo(0, holder.itemView.getTop() - getPaddingTop());
        else scrollTo(holder.itemView.getLeft() - getPaddingLeft(), 0);
    }

    /**
     * This stub jumps straight to the item with no animation, where the library scrolls smoothly.
     */
    public void smoothScrollToPosition(int position) { scrollToPosition(position); }

    /**
     * In the library scrollTo only logs a warning and moves nothing, because children are offset
     * instead; here the view's own scroll values move, clamped to the measured content.
     */
    @Override
    public void scrollTo(int x, int y) {
        int maxX = Math.max(0, contentWidth - getWidth());
        int maxY = Math.max(0, contentHeight - getHeight());
        super.scrollTo(Math.max(0, Math.min(x, maxX)), Math.max(0, Math.min(y, maxY)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only onScrolled is called; this stub never calls onScrollStateChanged, which the library
        // calls when a drag, fling or settle starts or ends.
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

    /**
     * A view with another parent gives null here, where the library throws
     * IllegalArgumentException.
     */
    public ViewHolder getChildViewHolder(View child) {
        for (ViewHolder holder : holders) if (holder != null && holder.itemView == child) return holder;
        return null;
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
        // Touch drags and flings never scroll this stub: outside an item drag the event goes to
        // the plain View handling, while the library scrolls its content.
        if (!dragging || itemTouchHelper == null) return super.onTouchEvent(event);
        itemTouchHelper.onTouch(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) dragging = false;
        return true;
    }

    // Binding: change notices are queued and applied at the next measure, as the real view applies them at its next layout.

    private static final int OP_CHANGE = 0, OP_INSERT = 1, OP_REMOVE = 2, OP_MOVE = 3;
    private final List<int[]> pendingOps = new ArrayList<>();
    private final List<Object> pendingPayloads = new ArrayList<>();
    private boolean pendingFullBind;
    private int pendingScroll = NO_POSITION;

    private void queue(int op, int a, int b, Object payload) {
        if (!pendingFullBind) {
            pendingOps.add(new int[] {op, a, b});
            pendingPayloads.add(payload);
        }
        requestLayout();
    }

    private void rebindAll() {
        pendingFullBind = true;
        pendingOps.clear();
        pendingPayloads.clear();
        requestLayout();
    }

    private void itemsChanged(int start, int count, Object payload) { queue(OP_CHANGE, start, count, payload); }

    private void itemsInserted(int start, int count) { queue(OP_INSERT, start, count, null); }

    private void itemsRemoved(int start, int count) { queue(OP_REMOVE, start, count, null); }

    private void itemsMoved(int from, int to, int count) { queue(OP_MOVE, from, to, null); }

    @SuppressWarnings("unchecked")
    private void recycle(ViewHolder holder) {
        removeViewInLayout(holder.itemView);
        holder.position = NO_POSITION;
        if (holder.owner != null) ((Adapter) holder.owner).onViewRecycled(holder);
    }

    // Applies one queued notice to the list of holders; new items get a null placeholder, bound afterwards.
    private void applyOp(int[] op, Object payload) {
        int size = holders.size();
        switch (op[0]) {
            case OP_CHANGE:
                for (int i = Math.max(0, op[1]); i < op[1] + op[2] && i < size; i++) {
                    ViewHolder holder = holders.get(i);
                    if (holder == null) continue;
                    holder.dirty = true;
                    if (payload == null) holder.fullBind = true;
                    else holder.payloads.add(payload);
                }
                break;
            case OP_INSERT:
                if (op[1] < 0 || op[1] > size) { pendingFullBind = true; break; }
                for (int i = 0; i < op[2]; i++) holders.add(op[1], null);
                break;
            case OP_REMOVE:
                if (op[1] < 0 || op[1] + op[2] > size) { pendingFullBind = true; break; }
                for (int i = 0; i < op[2]; i++) {
                    ViewHolder holder = holders.remove(op[1]);
                    if (holder != null) recycle(holder);
                }
                break;
            default:
                if (op[1] < 0 || op[1] >= size || op[2] < 0 || op[2] >= size) { pendingFullBind = true; break; }
                holders.add(op[2], holders.remove(op[1]));
        }
    }

    @SuppressWarnings("unchecked")
    private void applyPending() {
        if (!pendingFullBind && pendingOps.isEmpty()) return;
        for (int k = 0; k < pendingOps.size() && !pendingFullBind; k++) applyOp(pendingOps.get(k), pendingPayloads.get(k));
        pendingOps.clear();
        pendingPayloads.clear();
        // A count that disagrees with the notices means they were incomplete: everything is bound again,
        // into the holders of the same type as far as they go (recycled, as the real view's pool gives them back).
        List<ViewHolder> pool = new ArrayList<>();
        if (pendingFullBind || adapter == null || adapter.getItemCount() != holders.size()) {
            pendingFullBind = false;
            for (ViewHolder holder : holders) if (holder != null) { recycle(holder); if (holder.owner == adapter) pool.add(holder); }
            holders.clear();
            if (adapter != null) for (int i = 0; i < adapter.getItemCount(); i++) holders.add(null);
        }
        for (int i = 0; i < holders.size(); i++) {
            ViewHolder holder = holders.get(i);
            if (holder != null && holder.dirty && holder.itemViewType != adapter.getItemViewType(i)) {
                recycle(holder);
                holder = null;
            }
            if (holder == null) {
                int type = adapter.getItemViewType(i);
                holder = pool.stream().filter(h -> h.itemViewType == type).findFirst().orElse(null);
                pool.remove(holder);
                if (holder == null) holder = adapter.createViewHolder(this, type);
                holders.set(i, holder);
                adapter.bindViewHolder(holder, i);
            } else if (holder.dirty) {
                adapter.bind(holder, i, holder.fullBind ? new ArrayList<>() : holder.payloads);
            }
            holder.position = i;
            holder.dirty = false;
            holder.fullBind = false;
            holder.payloads = new ArrayList<>();
        }
        // Children in the holders' order.
        for (int i = 0; i < holders.size(); i++) {
            View view = holders.get(i).itemView;
            if (getChildAt(i) == view) continue;
            if (view.getParent() == this) removeViewInLayout(view);
            else if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            addViewInLayout(view, i, checkLayoutParams(params) ? params : generateLayoutParams(params == null ? generateDefaultLayoutParams() : params), true);
        }
        while (getChildCount() > holders.size()) removeViewInLayout(getChildAt(getChildCount() - 1));
        invalidate();
    }

    // Layout: children in item order, spanCount to a row (vertical) or column (horizontal).

    private boolean isVertical() { return layoutManager == null || layoutManager.getOrientationForLayout() == VERTICAL; }

    private int spans() { return layoutManager == null ? 1 : Math.max(1, layoutManager.getSpanCountForLayout()); }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        applyPending();
        boolean vertical = isVertical();
        int spans = spans();
        int availW = MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
        int availH = MeasureSpec.getSize(heightSpec) - getPaddingTop() - getPaddingBottom();
        int main = 0, line = 0, cross = 0, index = 0;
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
            if (++index % spans == 0) { main += line; line = 0; }
        }
        main += line;
        contentWidth = (vertical ? cross : main) + getPaddingLeft() + getPaddingRight();
        contentHeight = (vertical ? main : cross) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(contentWidth, widthSpec), resolveSize(contentHeight, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        applyPending();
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
        if (pendingScroll != NO_POSITION) {
            int position = pendingScroll;
            pendingScroll = NO_POSITION;
            if (position < holders.size()) post(() -> scrollToPosition(position));
        }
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
        for (int i = 0; i < holders.size(); i++) if (holders.get(i) != null && isShown(holders.get(i).itemView, completely)) return i;
        return NO_POSITION;
    }

    int lastVisible(boolean completely) {
        for (int i = holders.size() - 1; i >= 0; i--) if (holders.get(i) != null && isShown(holders.get(i).itemView, completely)) return i;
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
        Adapter<?> owner;
        boolean dirty;
        boolean fullBind;
        List<Object> payloads = new ArrayList<>();

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        @Deprecated
        public final int getAdapterPosition() { return position; }
        /**
         * All three return the position set at the last bind, without the library's adjustment for
         * change notices not yet laid out.
         */
        public final int getBindingAdapterPosition() { return position; }
        public final int getLayoutPosition() { return position; }
        public final int getItemViewType() { return itemViewType; }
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

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
        public abstract void onBindViewHolder(VH holder, int position);
        public void onBindViewHolder(VH holder, int position, List<Object> payloads) { onBindViewHolder(holder, position); }
        public abstract int getItemCount();

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.itemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) { bind(holder, position, new ArrayList<>()); }

        void bind(VH holder, int position, List<Object> payloads) {
            holder.owner = this;
            holder.position = position;
            onBindViewHolder(holder, position, payloads);
        }

        public int getItemViewType(int position) { return 0; }
        public long getItemId(int position) { return NO_ID; }
        public void onViewRecycled(VH holder) {}
        public void registerAdapterDataObserver(AdapterDataObserver observer) { observers.add(observer); }
        public void unregisterAdapterDataObserver(AdapterDataObserver observer) { observers.remove(observer); }

        public final void notifyDataSetChanged() { for (AdapterDataObserver o : new ArrayList<>(observers)) o.onChanged(); }
        public final void notifyItemChanged(int position) { notifyItemRangeChanged(position, 1, null); }
        public final void notifyItemRangeChanged(int start, int count) { notifyItemRangeChanged(start, count, null); }
        public final void notifyItemRangeChanged(int start, int count, Object payload) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeChanged(start, count, payload);
        }
        public final void notifyItemRangeInserted(int start, int count) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeInserted(start, count);
        }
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

        public void scrollToPosition(int position) { if (recyclerView != null) recyclerView.scrollToPosition(position); }

        /**
         * The library's base LayoutManager saves nothing. This stub saves the first visible
         * position, but not its offset, for every layout manager.
         */
        public Parcelable onSaveInstanceState() { return new SavedState(recyclerView == null ? NO_POSITION : recyclerView.firstVisible(false)); }

        public void onRestoreInstanceState(Parcelable state) {
            if (state instanceof SavedState && recyclerView != null) {
                int position = ((SavedState) state).anchorPosition;
                recyclerView.post(() -> scrollToPosition(position));
            }
        }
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
