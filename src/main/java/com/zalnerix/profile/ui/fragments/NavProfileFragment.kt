/*
 * Inflates a layout that must contain the fragment container fragment2 and returns its root,
 * failing with NullPointerException when that container is absent.
 */
package com.zalnerix.profile.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.proyecto.zapopanalcubo.R

class NavProfileFragment : Fragment() {

    /**
     * Adds nothing to the base behaviour.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container is ignored, and the root must be a ConstraintLayout, or the cast at the
        // return throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.fragment_nav_profile, null, false)
        // The layout is only usable when it contains the fragment container.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment2) == null) {
            val resourceName = view.resources.getResourceName(R.id.fragment2)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return view as ConstraintLayout
    }

}
