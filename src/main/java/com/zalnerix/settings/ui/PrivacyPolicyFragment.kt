/*
 * Shows a static privacy policy page: a shared settings layout gets the privacy policy title and a
 * generic long body text. Its toolbar back arrow hands control to the activity's back handling.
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

class PrivacyPolicyFragment : Fragment() {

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
      // The ?. call makes the tap do nothing once the fragment has no activity.
      activity?.onBackPressed()
    }
    (binding.helper as TextView).text = getString(R.string.btn_txt_privacy_policy)
    (binding.textView as TextView).text = getString(R.string.txt_large_generic)
  }

  companion object {
    const val DEFAULT_POSITION = 0
  }
}
