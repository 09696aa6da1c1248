/*
 * A Runnable that passes its BodyFatResult to the owner's listener through onResult, reading the
 * listener at run time and skipping the call when it is null.
 */
package app.scale;

import events.ScaleListener;
import measure.BodyFatResult;

public final class ResultNotifier implements Runnable {
    public final ScaleAnalyzer owner;
    public final BodyFatResult result;

    public ResultNotifier(ScaleAnalyzer owner, BodyFatResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override public final void run() {
        ScaleListener l = owner.listener;
        if (l != null)
            l.onResult(result);
        
    }
}
