/*
 * Inflates the induction layout without a parent and checks that it contains the navigation host
 * before showing it. If the host is absent, it throws with that view's resource name.
 */
package com.zalnerix.questionnaires.ui.activities

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import base.BaseActivity
import com.proyecto.zapopanalcubo.R
import androidx.viewbinding.ViewBindings
import android.view.View

class InductionFormActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_induction_form, null, false)
        // The layout must contain the navigation host
        if ((ViewBindings.findChildViewById<View>(view, R.id.induction_nav_host) as FragmentContainerView?) == null) {
            val resourceName = view.resources.getResourceName(R.id.induction_nav_host)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
        // otherwise.
        setContentView(view as ConstraintLayout)
    }
}
