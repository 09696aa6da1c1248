/*
 * Handles the sleep-session read for the owner's current day. It stores the summed minutes of
 * sessions whose activity contains "sleep" as timeSleep, or 0 for a null response, then sets
 * sleepDone and lets the owner try to finish. Failure notifies the listener without setting
 * sleepDone.
 */
package branodor

import com.google.android.gms.fitness.result.SessionReadResponse
import support.SessionReadCallback
import java.util.concurrent.TimeUnit

class SleepResultCallback(private val owner: SyncDataFitStackData) : SessionReadCallback {
    override fun onSuccess(sessionReadResponse: SessionReadResponse?) {
        with(owner.currentSyncDataFit) {
            timeSleep =
                if (sessionReadResponse != null) {
                    // Adds up the minutes of every sleep session
                    var sleepMinutes = 0L
                    for (session in sessionReadResponse.sessions) {
                        val activity = session.activity
                        if (activity.contains("sleep")) {
                            val unit = TimeUnit.MILLISECONDS
                            // Each session's millisecond span is cut down to whole minutes before
                            // adding, so a 90,500 ms session adds 1.
                            sleepMinutes += (session.getEndTime(unit) - session.getStartTime(unit)) / 1000 / 60
                        }
                    }
                    sleepMinutes.toInt()
                } else 0
        }

        owner.sleepDone.set(true)
        owner.finishIfReady()
    }

    override fun onFailure(e: java.lang.Exception?) {
        e?.printStackTrace()
        owner.listener?.onFinished()
    }
}
