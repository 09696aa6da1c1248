/*
 * Hosts a navigation graph and, on creation, jumps to the booking detail when the launch arguments
 * carry a booking action, or else to the task list with any supplied tasks. An
 * IllegalStateException during this routing is recorded with details of the launching intent, and
 * the activity closes. Back can open HomeActivity instead of returning, depending on the
 * arguments.
 */
package com.zalnerix.bravevan.ui.activities

import app.induction.args.BraveVanActivityArgs
import android.content.Intent
import android.os.Bundle
import app.support.recordException
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import base.BaseActivity
import com.proyecto.zapopanalcubo.R
import com.zalnerix.home.HomeActivity
import databinding.ActivityInductionAssistantBinding
import app.callbacks4.ActionToBookingDetail

class BraveVanActivity : BaseActivity() {
    /**
     * Read lazily from the launching intent's extras on first access, which is inside the try in
     * onCreate.
     */
    private val viewModel by navArgs<BraveVanActivityArgs>()
    lateinit var navController : NavHostController

    override fun onBackPressed() {
        // Replaces the normal back step with a fresh HomeActivity, finishing this one so back
        // never returns here.
        if (viewModel.inductionConfigData.openHomeActivity) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityInductionAssistantBinding.inflate(layoutInflater)
        val contentView = binding.root
        setContentView(contentView)
        // The cast assumes the layout holds a NavHostFragment under this id, and navController
        // must be set here before the routing below uses it.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        navController = navHostFragment.navController

        try {
            viewModel.inductionConfigData.bookingAction?.let {
                val directions = ActionToBookingDetail(it)
                // Navigate only when the current destination offers the action
                if (navController.currentDestination?.getAction(R.id.action_to_booking_detail) != null) {
                    navController.navigate(directions)
                }
            } ?: run {
                // Null when no task list was passed, so the list screen receives a null array and
                // loads tasks itself.
                val onBoardingTaskList = viewModel.inductionConfigData.onBookingActionList?.toTypedArray()
                if (navController.currentDestination?.getAction(R.id.action_to_induction_assistant_list) != null) {
                    val arguments = Bundle()
                    arguments.putParcelableArray("onBoardingTaskList", onBoardingTaskList)
                    navController.navigate(R.id.action_to_induction_assistant_list, arguments, null)
                }
            }
        } catch (ex: IllegalStateException) {
            recordException(
                ex,
                mapOf(
                    "intent_extras_is_null" to (intent.extras == null).toString(),
                    "intent_action" to intent.action.toString(),
                )
            )
            finish()
        }
    }
}
