/*
 * Hosts the notification history graph and passes the launch arguments on to it. It reads idPush
 * and message from its own nav args, then navigates the NavHostFragment's controller to the
 * history destination with those values in a bundle.
 */
package com.zalnerix.notifications.activity

import app.notification.NotificationHistoryActivityArgs
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import base.BaseActivity
import com.proyecto.zapopanalcubo.R
import com.zalnerix.notifications.databinding.ActivityNotificationHistoryBinding

class NotificationHistoryActivity : BaseActivity() {
    private val extras: NotificationHistoryActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityNotificationHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navHost = supportFragmentManager.findFragmentById(R.id.notification_nav_host) as NavHostFragment
        val navController = navHost.navController
        val idPush = extras.idPush
        val message = extras.message
        // Only navigate when the current destination offers the action
        if (navController.currentDestination?.getAction(R.id.action_to_notification_history) != null) {
            // The keys idPush and message must match the argument names the history fragment reads
            // through navArgs; a null message is stored as null.
            val arguments = Bundle()
            arguments.putInt("idPush", idPush)
            arguments.putString("message", message)
            navController.navigate(R.id.action_to_notification_history, arguments, null)
        }
    }
}
