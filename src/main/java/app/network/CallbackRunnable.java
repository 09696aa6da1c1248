/*
 * Runnable that, when run, passes the text in a StringBuilder to the listener held by a
 * CallbackHolder; the integer kind chooses the action, and only kind 0 uses the text.
 */
package app.network;

import app.callback.ResultListener;

public final class CallbackRunnable implements Runnable {
    // 0 delivers the buffered text to the holder's listener
    public final int kind;
    public final CallbackHolder target;
    /**
     * The builder is read only when run executes, so text appended after construction is still
     * delivered.
     */
    public final StringBuilder buffer;

    public CallbackRunnable(CallbackHolder holder, StringBuilder sb, int i) {
        this.kind = i;
        this.target = holder;
        this.buffer = sb;
    }

    @Override
    public final void run() {
        int i = this.kind;
        CallbackHolder holder = this.target;
        switch (i) {
            case 0:
                ResultListener resultListener = holder.listener;
                // With no listener set, the text is dropped and run simply returns.
                if (resultListener != null) {
                    resultListener.onResult(this.buffer.toString());
                    return;
                }
                return;
            default:
                holder.getClass();
                return;
        }
    }
}
