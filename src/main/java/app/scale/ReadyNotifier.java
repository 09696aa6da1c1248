/*
 * A Runnable that calls onReady on the owner's listener when it runs, skipping the call if no
 * listener is set at that moment.
 */
package app.scale;

import events.ScaleListener;

public final class ReadyNotifier implements Runnable {
    public final ScaleAnalyzer owner;

    public ReadyNotifier(ScaleAnalyzer owner) {
        this.owner = owner;
    }

    @Override public final void run() {
        ScaleListener l = owner.listener;
        if (l != null)
            l.onReady();
        
    }
}
