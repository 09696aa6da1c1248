/*
 * Binds the main activity's layout. inflate inflates it and passes the inflated view to bind,
 * which needs a FrameLayout root holding a FragmentContainerView with id fragment_navHost.
 */
package com.proyecto.zapopanalcubo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

class ActivityMainBinding(
    private val rootView: FrameLayout,
    val fragmentNavHost: FragmentContainerView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityMainBinding =
            bind(inflater.inflate(R.layout.activity_main, parent, attachToParent))

        @JvmStatic
        fun bind(rootView: View): ActivityMainBinding {
            // A null lookup throws at once, with the full resource name of the missing id, instead
            // of leaving fragmentNavHost null for later callers.
            val navHost = rootView.findViewById<FragmentContainerView>(R.id.fragment_navHost)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.fragment_navHost))
            return ActivityMainBinding(rootView as FrameLayout, navHost)
        }
    }
}
