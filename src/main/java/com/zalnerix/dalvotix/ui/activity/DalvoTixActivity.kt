/*
 * Inflates the virtual classes layout, checks that it holds the fragment container and only then
 * shows it as the screen. A missing container stops creation with an exception naming the absent
 * view ID.
 */
package com.zalnerix.dalvotix.ui.activity

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import com.proyecto.zapopanalcubo.R
import base.BaseActivity

class DalvoTixActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewFinal =
            layoutInflater.inflate(R.layout.activity_virtual_classes, null, false)
        val fragment = viewFinal.findViewById<FragmentContainerView>(R.id.fragment)

        if (fragment == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    viewFinal.resources.getResourceName(R.id.fragment)
                )
            )
        } else {
            // The cast requires the layout's root to be a ConstraintLayout, otherwise creation
            // fails with a ClassCastException.
            setContentView(viewFinal as ConstraintLayout)
        }
    }
}
