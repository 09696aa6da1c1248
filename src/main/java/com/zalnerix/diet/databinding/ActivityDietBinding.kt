/*
 * Binds the diet screen, a frame layout holding the fragment container that hosts the diet
 * navigation. inflate inflates activity_diet and passes the result to bind, which requires the
 * fragmentNavHost child.
 */
package com.zalnerix.diet.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

class ActivityDietBinding(
    private val rootView: FrameLayout,
    val fragmentNavHost: FragmentContainerView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityDietBinding =
            bind(inflater.inflate(R.layout.activity_diet, parent, attachToParent))

        @JvmStatic
        fun bind(rootView: View): ActivityDietBinding {
            // A missing container stops binding with a NullPointerException naming the id, so the
            // binding never holds a null host.
            val navHost = rootView.findViewById<FragmentContainerView>(R.id.fragmentNavHost)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.fragmentNavHost))
            return ActivityDietBinding(rootView as FrameLayout, navHost)
        }
    }
}
