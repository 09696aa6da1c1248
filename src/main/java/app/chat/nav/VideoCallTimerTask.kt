/*
 * A TimerTask that, on each run, posts a refresh of the scheduled video call fragment to the main
 * thread.
 */
package app.chat.nav

import android.os.Handler
import android.os.Looper
import com.zalnerix.chat.ui.fragments.ScheduledVideoCallFragment
import java.util.TimerTask

class VideoCallTimerTask(
    private val fragment: ScheduledVideoCallFragment
): TimerTask() {

    override fun run() {
        // A Timer runs its tasks on its own thread, so the view update is handed to the main
        // looper here.
        Handler(Looper.getMainLooper()).post(
            ScheduledVideoCallRefreshRunnable(
                fragment
            )
        )
    }
}
