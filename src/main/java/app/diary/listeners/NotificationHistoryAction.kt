/*
 * Navigation directions to the notification history screen, passing the push id as an int and the
 * optional message as a string in a new Bundle.
 */
package app.diary.listeners

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R

data class NotificationHistoryAction(val idPush: Int, val message: String?) : NavDirections {
    /**
     * Computed on each read rather than stored, but it always returns the same resource id.
     */
    override val actionId: Int
        get() = R.id.action_nav_to_notification_history

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putInt("idPush", this.idPush)
            result.putString("message", this.message)
            return result
        }

    override fun toString(): String = "ActionNavToNotificationHistory(idPush=$idPush, message=$message)"
}
