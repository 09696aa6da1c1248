// Stand-in for AndroidX ViewPager2: a ViewGroup showing the current page of its RecyclerView.Adapter; pages are bound when first shown.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class ViewPager2 extends ViewGroup {
    public static final int ORIENTATION_HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int ORIENTATION_VERTICAL = RecyclerView.VERTICAL;
    public static final int SCROLL_STATE_IDLE = 0;

    private RecyclerView.Adapter adapter;
    private final SparseArray<RecyclerView.ViewHolder> pages = new SparseArray<>();
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override public void onChanged() { reset(); }
        @Override public void onItemRangeChanged(int start, int count) { rebind(start, count); }
        @Override public void onItemRangeInserted(int start, int count) { reset(); }
        @Override public void onItemRangeRemoved(int start, int count) { reset(); }
        @Override public void onItemRangeMoved(int from, int to, int count) { reset(); }
    };
    private int currentItem;
    private int orientation = ORIENTATION_HORIZONTAL;
    private boolean userInputEnabled = true;
    private PageTransformer pageTransformer;
    private int selectedDispatched = RecyclerView.NO_POSITION;
    private float downX, downY;
    private boolean swiping;
    private boolean showPending;

    public ViewPager2(Context context) { super(context); }

    public ViewPager2(Context context, AttributeSet attrs) { super(context, attrs); }

    @SuppressWarnings("unchecked")
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(observer);
        this.adapter = adapter;
        currentItem = 0;
        selectedDispatched = RecyclerView.NO_POSITION;
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        reset();
        // As on the first layout of the real pager, the first page is reported selected once callbacks can be registered.
        post(() -> { if (this.adapter == adapter && selectedDispatched == RecyclerView.NO_POSITION && getItemCount() > 0) dispatchSelected(); });
    }

    public RecyclerView.Adapter getAdapter() { return adapter; }

    private int getItemCount() { return adapter == null ? 0 : adapter.getItemCount(); }

    public int getCurrentItem() { return currentItem; }

    public void setCurrentItem(int item) { setCurrentItem(item, true); }

    /**
     * smoothScroll is ignored: the page switches at the next layout with no animation, whereas the
     * real pager animates the move when it is true.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        int count = getItemCount();
        if (count == 0) return;
        item = Math.max(0, Math.min(item, count - 1));
        if (item == currentItem && selectedDispatched == item) return;
        currentItem = item;
        requestShow();
        dispatchSelected();
    }

    /**
     * Each callback gets one zero-offset scroll, the selection and idle in a single burst; the
     * real pager reports dragging or settling states and a run of offsets while the pages move.
     */
    private void dispatchSelected() {
        selectedDispatched = currentItem;
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
            callback.onPageScrolled(currentItem, 0f, 0);
            callback.onPageSelected(currentItem);
            callback.onPageScrollStateChanged(SCROLL_STATE_IDLE);
        }
    }

    @SuppressWarnings("unchecked")
    private void reset() {
        for (int i = 0; i < pages.size(); i++) {
            RecyclerView.ViewHolder holder = pages.valueAt(i);
            removeView(holder.itemView);
            if (adapter != null) adapter.onViewRecycled(holder);
        }
        pages.clear();
        int count = getItemCount();
        if (currentItem >= count) currentItem = Math.max(0, count - 1);
        requestShow();
    }

    // Changed pages keep their views and are bound again; a page whose view type changed is made anew.
    @SuppressWarnings("unchecked")
    private void rebind(int start, int count) {
        for (int position = start; position < start + count; position++) {
            RecyclerView.ViewHolder holder = pages.get(position);
            if (holder == null || position >= getItemCount()) continue;
            if (holder.getItemViewType() == adapter.getItemViewType(position)) {
                adapter.bindViewHolder(holder, position);
            } else {
                removeView(holder.itemView);
                adapter.onViewRecycled(holder);
                pages.remove(position);
                requestShow();
            }
        }
    }

    // The current page is bound at the next measure, as the real pager binds it at its next layout.
    private void requestShow() {
        showPending = true;
        requestLayout();
    }

    @SuppressWarnings("unchecked")
    private void showCurrent() {
        showPending = false;
        if (getItemCount() > 0 && pages.get(currentItem) == null) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(this, adapter.getItemViewType(currentItem));
            pages.put(currentItem, holder);
            adapter.bindViewHolder(holder, currentItem);
            addViewInLayout(holder.itemView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), true);
        }
        // Every page shown since the last reset stays attached and is only hidden, unlike the real
        // pager, whose RecyclerView recycles pages that scroll away.
        for (int i = 0; i < pages.size(); i++) {
            View page = pages.valueAt(i).itemView;
            page.setVisibility(pages.keyAt(i) == currentItem ? VISIBLE : GONE);
            if (pageTransformer != null) pageTransformer.transformPage(page, pages.keyAt(i) - currentItem);
        }
    }

    public int getOrientation() { return orientation; }

    /**
     * Only the axis a swipe is measured along changes; pages are laid out and shown the same
     * either way, unlike the real pager, whose layout follows the orientation.
     */
    public void setOrientation(int orientation) { this.orientation = orientation; }

    public boolean isUserInputEnabled() { return userInputEnabled; }

    public void setUserInputEnabled(boolean enabled) { userInputEnabled = enabled; }

    public void setPageTransformer(PageTransformer transformer) {
        pageTransformer = transformer;
        requestShow();
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) { callbacks.add(callback); }

    // A swipe of a quarter of the pager's size along its orientation turns the page.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!userInputEnabled) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            swiping = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float along = orientation == ORIENTATION_HORIZONTAL ? event.getX() - downX : event.getY() - downY;
            swiping = Math.abs(along) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!userInputEnabled) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP && swiping) {
            swiping = false;
            float along = orientation == ORIENTATION_HORIZONTAL ? event.getX() - downX : event.getY() - downY;
            float size = orientation == ORIENTATION_HORIZONTAL ? getWidth() : getHeight();
            // The real pager instead drags the pages with the finger and snaps by fling speed or
            // to the nearest page.
            if (Math.abs(along) > size / 4) setCurrentItem(currentItem + (along < 0 ? 1 : -1), true);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (showPending) showCurrent();
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) { return new FrameLayout.LayoutParams(getContext(), attrs); }

    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        public void onPageSelected(int position) {}
        public void onPageScrollStateChanged(int state) {}
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
