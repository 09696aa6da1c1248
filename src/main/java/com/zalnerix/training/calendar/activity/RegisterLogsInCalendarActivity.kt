/*
 * Hosts a navigation graph and, on creation, forwards the time from its navigation arguments to
 * the type-register screen.
 */
package com.zalnerix.training.calendar.activity

import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.proyecto.zapopanalcubo.R
import navargs.RegisterLogsInCalendarArgs

class RegisterLogsInCalendarActivity: BaseActivity() {

    private val navArgs: RegisterLogsInCalendarArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the check below throws with the resource name if the nav host
        // container is absent.
        val view = layoutInflater.inflate(R.layout.activity_register_logs_in_calendar, null, false)
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragmentNavHost) == null) {
            val resourceName = view.resources.getResourceName(R.id.fragmentNavHost)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        setContentView(view as CoordinatorLayout)
        val navHost = supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        val navController = navHost.navController
        val registerArgs = navArgs
        // Navigation happens only when the current destination defines this action, since
        // otherwise navigate throws.
        if (navController.currentDestination?.getAction(R.id.action_to_type_register_fragment)!=null)
        {
            val bundle = Bundle().apply {
                // The destination must read the time under this same key name.
                putLong("timeInMillis", registerArgs.timeInMillis)
            }
            navController.navigate(R.id.action_to_type_register_fragment, bundle)
        }
    }
}
