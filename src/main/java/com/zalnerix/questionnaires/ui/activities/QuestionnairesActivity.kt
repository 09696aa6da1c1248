/*
 * Shows the questionnaire layout once its navigation host is confirmed, and closes itself when a
 * sign-off broadcast arrives. The receiver is registered at the end of onCreate and unregistered
 * in onDestroy before the superclass call, so it listens only while the activity exists.
 */
package com.zalnerix.questionnaires.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import base.BaseActivity
import com.proyecto.zapopanalcubo.R
import androidx.viewbinding.ViewBindings
import android.view.View

/**
 * The same action string builds the filter and is checked again in the receiver, so broadcasts
 * with any other action are ignored.
 */
private const val SIGN_OFF_ACTION = "com.Zaltalin.TgApp.SIGN_OFF"

class QuestionnairesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_questionnaires, null, false)
        // The layout must contain the navigation host
        if ((ViewBindings.findChildViewById<View>(view, R.id.fragment3) as FragmentContainerView?) == null) {
            val resourceName = view.resources.getResourceName(R.id.fragment3)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        setContentView(view as ConstraintLayout)
        val filter = IntentFilter(SIGN_OFF_ACTION)
        registerReceiver(signOffReceiver, filter)
    }

    override fun onDestroy() {
        unregisterReceiver(signOffReceiver)
        super.onDestroy()
    }

    inner class SignOffReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or a different action leaves the activity open.
            if (intent != null && intent.action == SIGN_OFF_ACTION) finish()
        }
    }

    /**
     * The same instance must be passed to register and unregister, because unregistering an
     * instance that was never registered throws IllegalArgumentException.
     */
    private val signOffReceiver = SignOffReceiver()
}
