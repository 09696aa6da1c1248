/*
 * Hosts the scheduled video call flow, passing the booking action from the activity's navigation
 * arguments to scheduled_video_call_graph as its start argument.
 */
package com.zalnerix.chat.ui.activities

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import chatnav.ScheduledVideoCallArgs
import base.BaseActivity
import com.proyecto.zapopanalcubo.R
import com.proyecto.zapopanalcubo.databinding.ActivityScheduledVideoCallBinding

class ScheduledVideoCallActivity : BaseActivity() {

   private val viewModel: ScheduledVideoCallArgs by navArgs()

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      val binding = ActivityScheduledVideoCallBinding.inflate(layoutInflater)
      setContentView(binding.root)

      val navHostFragment =
         supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment

      // Setting the graph in code lets the start destination receive bookingAction under this
      // exact key.
      navHostFragment.navController.setGraph(
         R.navigation.scheduled_video_call_graph,
         bundleOf("bookingAction" to viewModel.bookingAction)
      )
   }
}
