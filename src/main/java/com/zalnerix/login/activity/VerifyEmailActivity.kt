/*
 * Shows the email verification layout, and fails at once with an exception that names the fragment
 * container if the inflated layout lacks it.
 */
package com.zalnerix.login.activity

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import base.BaseActivity
import com.proyecto.zapopanalcubo.R
import androidx.viewbinding.ViewBindings

class VerifyEmailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view: View = layoutInflater.inflate(R.layout.activity_verify_email, null, false)
        // Only presence is checked and the container is not stored; the root is then cast to
        // ConstraintLayout.
        if (ViewBindings.findChildViewById<View>(view, R.id.fragmentContainerView) as FragmentContainerView? == null) {
            val resourceName = view.resources.getResourceName(R.id.fragmentContainerView)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        setContentView(view as ConstraintLayout)
    }
}
