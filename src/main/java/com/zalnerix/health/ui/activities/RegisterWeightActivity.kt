/*
 * Shows the weight registration layout and closes itself when a sign-off broadcast arrives; the
 * receiver is registered in onCreate and unregistered in onDestroy, so it listens only while the
 * activity exists.
 */
package com.zalnerix.health.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import base.BaseActivity
import com.zalnerix.health.databinding.ActivityRegisterWeightBinding

class RegisterWeightActivity : BaseActivity() {

    private val signOffReceiver = SignOffReceiver()

    // Closes this screen when a sign-off broadcast arrives.
    inner class SignOffReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let { signOffIntent ->
                if (signOffIntent.action == INTENT_SIGN_OFF) {
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityRegisterWeightBinding.inflate(layoutInflater)
        setContentView(binding.root)
        registerReceiver(signOffReceiver, IntentFilter(INTENT_SIGN_OFF))
    }

    override fun onDestroy() {
        // Unregistering pairs with the registration in onCreate; skipping it would leak the
        // receiver.
        unregisterReceiver(signOffReceiver)
        super.onDestroy()
    }

    companion object {
        private const val INTENT_SIGN_OFF = "com.Zaltalin.TgApp.SIGN_OFF"
    }
}
