// Stand-in for AndroidX RecyclerView's ItemTouchHelper: dragging an item over another asks the Callback to move it.
package androidx.recyclerview.widget;

import android.view.MotionEvent;
import android.view.View;

public class ItemTouchHelper {
    public static final int UP = 1;
    public static final int DOWN = 1 << 1;
    public static final int LEFT = 1 << 2;
    public static final int RIGHT = 1 << 3;
    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_SWIPE = 1;
    public static final int ACTION_STATE_DRAG = 2;
    private static final int DIRECTION_FLAG_COUNT = 8;

    private final Callback callback;
    private RecyclerView recyclerView;
    private RecyclerView.ViewHolder dragged;

    public ItemTouchHelper(Callback callback) { this.callback = callback; }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) this.recyclerView.itemTouchHelper = null;
        this.recyclerView = recyclerView;
        if (recyclerView != null) recyclerView.itemTouchHelper = this;
    }

    private int dragFlags(RecyclerView.ViewHolder holder) {
        return (callback.getMovementFlags(recyclerView, holder) >> (ACTION_STATE_DRAG * DIRECTION_FLAG_COUNT)) & 0xff;
    }

    // Called by RecyclerView for each touch event; true once a drag has moved an item.
    boolean onTouch(MotionEvent event) {
        View under = recyclerView.findChildUnder(event.getX(), event.getY());
        RecyclerView.ViewHolder holder = under == null ? null : recyclerView.getChildViewHolder(under);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A drag starts at the touch down itself, with no long press wait, and the item
                // view never follows the finger, unlike the library.
                dragged = holder != null && callback.isLongPressDragEnabled() && dragFlags(holder) != 0 ? holder : null;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragged == null || holder == null || holder == dragged) return false;
                int flags = dragFlags(dragged);
                boolean down = holder.getLayoutPosition() > dragged.getLayoutPosition();
                if ((flags & (down ? DOWN : UP)) == 0 && (flags & (down ? RIGHT : LEFT)) == 0) return false;
                callback.onMove(recyclerView, dragged, holder);
                return true;
            default:
                dragged = null;
                return false;
        }
    }

    public abstract static class Callback {
        public static int makeFlag(int actionState, int directions) { return directions << (actionState * DIRECTION_FLAG_COUNT); }

        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return makeFlag(ACTION_STATE_IDLE, swipeFlags | dragFlags) | makeFlag(ACTION_STATE_SWIPE, swipeFlags)
                    | makeFlag(ACTION_STATE_DRAG, dragFlags);
        }

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);
        /**
         * Swiping is not handled in this stub, so onSwiped is never called, whatever swipe flags
         * getMovementFlags returns.
         */
        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);
        public boolean isLongPressDragEnabled() { return true; }
    }
}
