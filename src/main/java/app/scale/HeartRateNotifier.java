package app.scale;

import events.ScaleListener;
import measure.MeasureResult;

/**
 * A Runnable posted by parseMeasurePacket that hands its MeasureResult to the owner's listener
 * through onMeasureData, reading the listener only when it runs.
 */
public final class HeartRateNotifier implements Runnable {
    public final ScaleAnalyzer owner;
    public final MeasureResult analysis;

    public HeartRateNotifier(ScaleAnalyzer owner, MeasureResult analysis) {
        this.owner = owner;
        this.analysis = analysis;
    }

    @Override public final void run() {
        ScaleListener l = owner.listener;
        if (l != null)
            l.onMeasureData(analysis);
        
    }
}
