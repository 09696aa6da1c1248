/*
 * Hosts the routine workout navigation graph. The layout is inflated by hand and checked for the
 * nav host container, and its root is set as the content view. The value passed under
 * "ROUTINE_KEY" is then forwarded to the graph as the "idWorkoutHeader" argument.
 */
package com.zalnerix.workout.activities

import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import com.proyecto.zapopanalcubo.R
import androidx.viewbinding.ViewBindings
import android.view.View

class RoutineActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_routine_details, null, false)
        // Inflating without a parent means a missing nav host container would otherwise surface
        // only later, so the code fails at once with the resource name of the expected view.
        if ((ViewBindings.findChildViewById<View>(view, R.id.fragmentNavHost) as FragmentContainerView?) == null) {
            val resourceName = view.resources.getResourceName(R.id.fragmentNavHost)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast requires the layout root to be a CoordinatorLayout, otherwise a
        // ClassCastException is thrown.
        setContentView(view as CoordinatorLayout)
        // The extra is read untyped and may be null when the intent carries no such key.
        val routine = intent.extras?.get("ROUTINE_KEY")
        // The lookup must follow setContentView, since the NavHostFragment comes from the inflated
        // layout.
        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.fragmentNavHost
        ) as NavHostFragment
        val navController = navHostFragment.navController
        // Setting the graph here starts navigation at its start destination with the routine value
        // as the "idWorkoutHeader" argument.
        navController.setGraph(R.navigation.routine_workout_graph, bundleOf("idWorkoutHeader" to routine))
    }
}
