/*
 * Hosts a navigation graph and, on creation, moves to one of two detail screens chosen by the
 * navigation arguments. A detailsType of 1 opens session details with the session and both image
 * urls. Any other value opens log registration for the exercise, marked as an active session. When
 * the chosen object is null, nothing is navigated and the graph's start destination stays.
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
import com.zalnerix.common.entities.uimodel.training.RegisterInCalendarDetailsData
import app.navigation2.ActionToRegisterLogsInCalendarDetailsFragment
import app.navigation2.NavToCalendarSessionDetails
import navargs.CalendarDetailsArgs

class CalendarDetailsActivity: BaseActivity() {

    private val navArgs: CalendarDetailsArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_calendar_details, null, false)
        // Fails fast with the resource name when the layout lacks the nav host container.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragmentNavHost) == null) {
            val resourceName = view.resources.getResourceName(R.id.fragmentNavHost)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        setContentView(view as CoordinatorLayout)
        // The nav host fragment exists once setContentView has inflated its container.
        val navHost = supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        val navController = navHost.navController

        if (navArgs.detailsType==1) {
            navArgs.session?.let { session ->
                val action =  NavToCalendarSessionDetails(
                    session = session,
                    urlImage = navArgs.urlImage,
                    urlImageBackground = navArgs.urlImageBackground
                )
                // Navigating with an action the current destination does not define throws, so the
                // move is made only when the action is reachable from here.
                if(navController.currentDestination?.getAction(R.id.nav_to_calendar_session_details)!=null)
                {
                    navController.navigate(action)
                }
            }
        } else {
            navArgs.exercise?.let { exercise ->
                val registerData = RegisterInCalendarDetailsData(
                    idTypeWorkout = exercise.idTypeWorkout,
                    exercise = exercise,
                    sessionIsActive = true
                )
                val action = ActionToRegisterLogsInCalendarDetailsFragment(
                    data = registerData
                )
                // Same guard as on the session path, for the registration action.
                if(navController.currentDestination?.getAction(R.id.action_to_register_logs_in_calendar_details_fragment)!=null)
                {
                    navController.navigate(action)
                }
            }
        }
    }
}
