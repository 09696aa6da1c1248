package branodor

import c0.y0_2
import support.DataReadCallback
import support.FitnessHelper

/**
 * Fills steps, active minutes, distance and heart rate for the current day.
 */
class BucketsResultCallback(val owner: SyncDataFitStackData) : DataReadCallback {
    override fun onSuccess(dataReadResponse: sa.a_2?) {
        try {
            if (dataReadResponse != null) {
                val dataPoints = dataReadResponse.w.y
                    .flatMap { it.dataSets }
                    .flatMap { it.dataPoints }

                with(owner.currentSyncDataFit) {
                    steps = FitnessHelper.getSteps(dataPoints)
                    minutes = FitnessHelper.getActiveMinutes(dataPoints)
                    distance = FitnessHelper.getDistance(dataPoints)
                    lpm = y0_2.e(FitnessHelper.getHeartRate(dataPoints))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        owner.bucketsDone.set(true)
        owner.finishIfReady()
    }

    /**
     * A failure ends the whole sync through the listener and does not continue to later days.
     */
    override fun onFailure(e: java.lang.Exception?) {
        e?.printStackTrace()
        owner.listener?.onFinished()
    }
}
