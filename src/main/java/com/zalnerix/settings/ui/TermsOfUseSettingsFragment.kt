/*
 * Shows a static terms of use page, using the same layout and wiring as the privacy policy screen
 * but the terms of use title string.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.zalnerix.common.ui.ToolbarComponent
import com.proyecto.zapopanalcubo.R
import app.ui.binding.AddElementBinding

class TermsOfUseSettingsFragment : Fragment() {

  private lateinit var binding: AddElementBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    binding = AddElementBinding.inflateSettings(layoutInflater)
    // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
    return binding.root as CoordinatorLayout
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    (binding.buttonView as ToolbarComponent).getToolbarBinding().ivBack.setOnClickListener {
      // The ?. call makes the tap do nothing once the fragment is detached from its activity.
      activity?.onBackPressed()
    }
    (binding.helper as TextView).text = getString(R.string.btn_txt_terms_of_use)
    (binding.textView as TextView).text = getString(R.string.txt_large_generic)
  }

  companion object {
    const val DEFAULT_POSITION = 0
    const val DEFAULT_VALUE = 0
  }
}
