/*
 * Starts the external activity navigation graph, reading the launching intent's extras as
 * ExternalActivityFragmentArgs and forwarding their booking action as the graph's start arguments.
 * The args are read lazily through ActivityExtrasProvider, so they are first parsed when onCreate
 * builds the bundle.
 */
package com.zalnerix.zenvitro.ui.activities

import android.app.Activity
import android.os.Bundle
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import app.zenvitro.ui.ExternalActivityFragmentArgs
import com.proyecto.zapopanalcubo.R
import com.zalnerix.zenvitro.databinding.ActivityNavZenviTroBinding

class NavZenviTro : BaseActivity() {

    private val bookingViewModel by NavArgsLazy(ExternalActivityFragmentArgs::class, ActivityExtrasProvider(this))

    // Supplies the launching intent's extras as the navigation arguments.
    class ActivityExtrasProvider(private val activity: Activity) : () -> Bundle {
        // Throws IllegalStateException when the intent or its extras are null, so a launch without
        // extras fails at the first args access in onCreate.
        override fun invoke(): Bundle {
            val intent = activity.intent
            return intent?.let {
                it.extras
                    ?: throw IllegalStateException("Activity $activity has null extras in $it")
            } ?: throw IllegalStateException("Activity $activity has a null Intent")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityNavZenviTroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The cast assumes the layout holds a NavHostFragment with this id; otherwise it throws.
        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.fragmentNavHost
        ) as NavHostFragment
        val bundle = Bundle().apply {
            putSerializable(ARG_BOOKING_ACTION, bookingViewModel.bookingAction)
        }
        navHostFragment.navController.apply {
            setGraph(
                R.navigation.external_activity_graph,
                bundle
            )
        }
    }

    companion object {
        private const val ARG_BOOKING_ACTION = "bookingAction"
    }
}
