/*
 * A Runnable that reports its stored progress value to the owner's current listener through
 * onProgress, and does nothing if no listener is set.
 */
package app.scale;

import events.ScaleListener;

public final class ProgressNotifier implements Runnable {
    public final ScaleAnalyzer owner;
    public final long progress;

    public ProgressNotifier(ScaleAnalyzer owner, long progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override public final void run() {
        ScaleListener l = owner.listener;
        if (l != null)
            l.onProgress(progress);
        
    }
}
