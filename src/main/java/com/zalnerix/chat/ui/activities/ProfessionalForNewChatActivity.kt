/*
 * Hosts the flow for choosing a professional for a new chat, starting
 * professional_for_new_chat_graph with the category taken from the activity's navigation
 * arguments.
 */
package com.zalnerix.chat.ui.activities

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import chatnav.ProfessionalForNewChatArgs
import base.BaseActivity
import com.proyecto.zapopanalcubo.R
import com.proyecto.zapopanalcubo.databinding.ActivityProfessionalForNewChatBinding

class ProfessionalForNewChatActivity : BaseActivity() {

   private val viewModel: ProfessionalForNewChatArgs by navArgs()

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      val binding = ActivityProfessionalForNewChatBinding.inflate(layoutInflater)
      setContentView(binding.root)

      // The cast throws if fragment_navHost in the inflated layout is not a NavHostFragment.
      val navHostFragment =
         supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment

      navHostFragment.navController.setGraph(
         R.navigation.professional_for_new_chat_graph,
         bundleOf("category" to viewModel.category)
      )
   }
}
