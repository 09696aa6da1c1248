/*
 * Hosts the settings screens in a fragment container and logs an analytics event each time it is
 * created.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.zapopanalcubo.R
import base.BaseActivity

class SettingsActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val view = layoutInflater.inflate(R.layout.activity_settings, null, false)
    // If the fragment container is missing from the inflated layout, this fails with the view's
    // resource name before anything is set as content.
    if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment) == null) {
      val resourceName = view.resources.getResourceName(R.id.fragment)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
    setContentView(view as ConstraintLayout)
    // This runs on every onCreate, so a recreated activity, for example after rotation, logs the
    // event again.
    FirebaseAnalytics.getInstance(this).logEvent(
      "Evnt_Btn_Menu_Inferior_ajustes",
      null
    )
  }
}
