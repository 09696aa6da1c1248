package branodor

import bb.u_2
import support.SessionReadCallback
import java.util.concurrent.TimeUnit

/**
 * Sets the minutes of sleep for the current day. A null response counts as zero.
 */
class SleepResultCallback(private val owner: SyncDataFitStackData) : SessionReadCallback {
    override fun onSuccess(sessionReadResponse: sa.c_2?) {
        with(owner.currentSyncDataFit) {
            timeSleep =
                if (sessionReadResponse != null) {
                    // Adds up the minutes of every sleep session
                    var sleepMinutes = 0L
                    for (session in sessionReadResponse.w.w) {
                        val activityType = session.B
                        val activity =
                            (if (activityType in 0 until 123) u_2.E[activityType] else null) ?: "unknown"
                        // Case-sensitive check of the activity name for "sleep".
                        if (activity.contains("sleep")) {
                            val unit = TimeUnit.MILLISECONDS
                            // End minus start in milliseconds, cut down to whole minutes. For
                            // example, 90,500 ms gives 1 minute.
                            sleepMinutes += (unit.convert(session.x, unit) - unit.convert(session.w, unit)) / 1000 / 60
                        }
                    }
                    sleepMinutes.toInt()
                } else 0
        }

        owner.sleepDone.set(true)
        owner.finishIfReady()
    }

    /**
     * A failure stops the sync without marking sleep done.
     */
    override fun onFailure(e: java.lang.Exception?) {
        e?.printStackTrace()
        owner.listener?.onFinished()
    }
}
