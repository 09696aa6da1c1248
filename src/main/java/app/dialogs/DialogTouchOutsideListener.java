/*
 * Treats touches outside a dialog's content area as outside touches on the dialog. The content
 * bounds are the content view's frame shifted by the rect's left and top, which are taken at
 * construction. Touches inside are left unconsumed. Other touches are copied, rewritten and passed
 * to Dialog.onTouchEvent, and its result is returned.
 */
package app.dialogs;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogTouchOutsideListener implements View.OnTouchListener {
    public final Dialog dialog;

    public final int left;

    public final int top;

    public final int touchSlop;

    public DialogTouchOutsideListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.left = rect.left;
        this.top = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View findViewById = view.findViewById(android.R.id.content);
        // With left 40 and top 100, a 300x200 content view at (0, 0) gives bounds from (40, 100)
        // to (340, 300).
        RectF rectF = new RectF(this.left + findViewById.getLeft(), this.top + findViewById.getTop(), this.left + findViewById.getLeft() + findViewById.getWidth(), this.top + findViewById.getTop() + findViewById.getHeight());
        if (rectF.contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        }
        MotionEvent obtain = MotionEvent.obtain(motionEvent);
        // An ACTION_UP (1) becomes ACTION_OUTSIDE (4). Below API 28 the copy is instead turned
        // into ACTION_DOWN (0), whatever its action was, and moved one pixel beyond the scaled
        // window touch slop, so a slop of 16 puts it at (-17, -17).
        if (motionEvent.getAction() == 1) {
            obtain.setAction(4);
        }
        if (Build.VERSION.SDK_INT < 28) {
            obtain.setAction(0);
            int slop = this.touchSlop;
            int minusSlop = -slop;
            obtain.setLocation(minusSlop - 1, minusSlop - 1);
        }
        view.performClick();
        return this.dialog.onTouchEvent(obtain);
    }
}
