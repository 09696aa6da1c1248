/*
 * A Runnable that re-binds the scheduled video call fragment's data each time it runs.
 */
package app.chat.nav

import com.zalnerix.chat.ui.fragments.ScheduledVideoCallFragment

class ScheduledVideoCallRefreshRunnable(
    private val fragment: ScheduledVideoCallFragment
): Runnable {

    override fun run() {
        fragment.bindData()
    }
}
