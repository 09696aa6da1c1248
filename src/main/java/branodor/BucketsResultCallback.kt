/*
 * Handles the daily-buckets read for the owner's current day. On success, it flattens every
 * bucket's data sets into one point list and fills in steps, active minutes, distance and rounded
 * heart rate, then tells the owner this read is done.
 */
package branodor

import com.google.android.gms.fitness.result.DataReadResponse
import support.DataReadCallback
import support.FitnessHelper
import kotlin.math.roundToInt

class BucketsResultCallback(val owner: SyncDataFitStackData) : DataReadCallback {
    override fun onSuccess(dataReadResponse: DataReadResponse?) {
        try {
            if (dataReadResponse != null) {
                val dataPoints = dataReadResponse.buckets
                    .flatMap { it.dataSets }
                    .flatMap { it.dataPoints }

                with(owner.currentSyncDataFit) {
                    steps = FitnessHelper.getSteps(dataPoints)
                    minutes = FitnessHelper.getActiveMinutes(dataPoints)
                    distance = FitnessHelper.getDistance(dataPoints)
                    lpm = FitnessHelper.getHeartRate(dataPoints).roundToInt()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This is set even when parsing threw, so an exception above still lets the day complete.
        owner.bucketsDone.set(true)
        owner.finishIfReady()
    }

    /**
     * Failure leaves bucketsDone false, so the owner's day chain stops here and the listener is
     * told the sync finished.
     */
    override fun onFailure(e: java.lang.Exception?) {
        e?.printStackTrace()
        owner.listener?.onFinished()
    }
}
