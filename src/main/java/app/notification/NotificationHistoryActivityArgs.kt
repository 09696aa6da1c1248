/*
 * Holds the navigation arguments for the notification history screen, rebuilt from a Bundle.
 * Missing keys fall back to the same defaults as the constructor.
 */
package app.notification

import android.os.Bundle
import androidx.navigation.NavArgs

data class NotificationHistoryActivityArgs(
    val idPush: Int = -1,
    val message: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationHistoryActivityArgs {
            // Comprueba el bundle y si trae "idPush"
            val idPush =
                if (bundle.apply { classLoader = NotificationHistoryActivityArgs::class.java.classLoader }.containsKey("idPush")
                ) {
                    // Read only when the key exists, since getInt on a missing key returns 0
                    // rather than -1.
                    bundle.getInt("idPush")
                } else {
                    -1
                }
            val message = if (bundle.containsKey("message")) bundle.getString("message") else null
            return NotificationHistoryActivityArgs(idPush, message)
        }
    }
}
