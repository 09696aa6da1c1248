/*
 * A Runnable posted by parseBodyFatPacket. When run, it logs the BodyFatResult and forwards it to
 * the owner's listener through onScaleData, and does neither if no listener is set.
 */
package app.scale;


import measure.BodyFatResult;
import android.util.Log;

public final class ScaleDataPostTask implements Runnable {
    public final ScaleAnalyzer owner;
    public final BodyFatResult result;

    public ScaleDataPostTask(ScaleAnalyzer owner, BodyFatResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override public final void run() {
        if (owner.listener != null) {
            Log.d("ScaleBytesAnalysis", "----接收到了B16测量数据：" + result);
            owner.listener.onScaleData(result);
        }
        
    }
}
