/*
 * View binding for activity_nav_zenvi_tro: a FrameLayout root holding one fragment container used
 * as the navigation host. inflate inflates the layout and passes the result to bind, which looks
 * up the container and throws if it is absent.
 */
package com.zalnerix.zenvitro.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

class ActivityNavZenviTroBinding(
    private val rootView: FrameLayout,
    val fragmentNavHost: FragmentContainerView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityNavZenviTroBinding =
            bind(inflater.inflate(R.layout.activity_nav_zenvi_tro, parent, attachToParent))

        @JvmStatic
        fun bind(rootView: View): ActivityNavZenviTroBinding {
            // A missing container throws NullPointerException naming the id's resource name, so a
            // layout without fragmentNavHost fails here rather than later.
            val navHost = rootView.findViewById<FragmentContainerView>(R.id.fragmentNavHost)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.fragmentNavHost))
            // The cast requires the layout's root to be a FrameLayout; any other root throws
            // ClassCastException.
            return ActivityNavZenviTroBinding(rootView as FrameLayout, navHost)
        }
    }
}
