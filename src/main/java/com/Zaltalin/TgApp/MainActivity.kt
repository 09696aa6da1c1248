/*
 * Handles the activity start that comes from tapping a general push notification. The extras
 * written by ParsePushBroadcastReceiver.showGeneralNotification are read here and passed into the
 * view model's repository. Only push types 1, 4 and 7 are recorded. A normal launch with no
 * extras, or one with another type, leaves the repository unchanged.
 */
package com.Zaltalin.TgApp

import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import base.BaseActivity
import com.proyecto.zapopanalcubo.databinding.ActivityMainBinding
import notificationpush.NotificationPushViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : BaseActivity() {

    private val viewModel by viewModel<NotificationPushViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        val intent = intent
        val bundle = intent.extras

        if (bundle != null) {

            // A missing key reads as 0, so an intent without "PUSH_TYPE_KEY" matches no branch.
            when (bundle.getInt("PUSH_TYPE_KEY")) {
                1, 4, 7 -> {

                    viewModel.repository.updateNotificationPushCount(true)

                    bundle.getString("PUSH_MESSAGE")?.let { message ->
                        viewModel.repository.updateNotificationPushMessage(message)
                    }

                    // getInt returns 0 when "PUSH_ID" is absent, so for a matching type an ID is
                    // always stored, even 0.
                    bundle.getInt("PUSH_ID").let { id ->
                        viewModel.repository.updateNotificationPushID(id)
                    }

                }
            }

        }

    }

}
