/*
 * Hosts the conversation screens: it reads the activity's navigation arguments and starts
 * conversation_graph in its NavHostFragment, passing the conversation and staff category as start
 * arguments.
 */
package com.zalnerix.chat.ui.activities

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import chatnav.ConversationActivityArgs
import base.BaseActivity
import com.proyecto.zapopanalcubo.R
import com.proyecto.zapopanalcubo.databinding.ActivityConversationBinding

class ConversationActivity : BaseActivity() {

   private val viewModel: ConversationActivityArgs by navArgs()

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      val binding = ActivityConversationBinding.inflate(layoutInflater)
      setContentView(binding.root)

      val navHostFragment =
         supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment

      // The graph is set only after setContentView, because the host fragment exists only once the
      // layout is inflated; the bundle keys must match the graph's argument names.
      navHostFragment.navController.setGraph(
         R.navigation.conversation_graph,
         bundleOf(
            "conversation" to viewModel.conversation,
            "staffcategory" to viewModel.staffCategory
         )
      )
   }
}
