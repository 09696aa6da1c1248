/*
 * Inflates the self-training layout, checks that it holds the navigation host and sets it as the
 * screen's content; if the host is missing, it throws an exception that names the missing ID.
 */
package com.zalnerix.training.obsalin.activity

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.proyecto.zapopanalcubo.R

class ObsaLinActivity  : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_self_training, null, false)
        // The layout must contain the navigation host
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.obsaLinNavHost) == null) {
            val resourceName = view.resources.getResourceName(R.id.obsaLinNavHost)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        // The cast requires the layout's root to be a ConstraintLayout, else it throws
        // ClassCastException.
        setContentView(view as ConstraintLayout)
    }
}
