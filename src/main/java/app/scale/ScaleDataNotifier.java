/*
 * A Runnable that hands its BodyFatResult to the owner's listener through onScaleData when run,
 * reading the listener at that moment and skipping the call if it is null.
 */
package app.scale;

import events.ScaleListener;
import measure.BodyFatResult;

public final class ScaleDataNotifier implements Runnable {
    public final ScaleAnalyzer owner;
    public final BodyFatResult result;

    public ScaleDataNotifier(ScaleAnalyzer owner, BodyFatResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override public final void run() {
        ScaleListener l = owner.listener;
        if (l != null)
            l.onScaleData(result);
        
    }
}
