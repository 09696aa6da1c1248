/*
 * A Runnable that calls onConnected on the owner's listener when it runs, skipping the call if no
 * listener is set at that moment.
 */
package app.scale;

import events.ScaleListener;

public final class ConnectedNotifier implements Runnable {
    public final ScaleAnalyzer owner;

    public ConnectedNotifier(ScaleAnalyzer owner) {
        this.owner = owner;
    }

    @Override public final void run() {
        ScaleListener l = owner.listener;
        if (l != null)
            l.onConnected();
        
    }
}
