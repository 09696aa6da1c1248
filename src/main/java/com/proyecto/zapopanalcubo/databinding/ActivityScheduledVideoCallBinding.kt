/*
 * Binds the scheduled video call activity's layout to a typed holder. inflate delegates to bind,
 * which requires a FrameLayout root and a FragmentContainerView found under fragment_navHost, and
 * it returns both as properties.
 */
package com.proyecto.zapopanalcubo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

class ActivityScheduledVideoCallBinding(
    private val rootView: FrameLayout,
    val fragmentNavHost: FragmentContainerView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityScheduledVideoCallBinding =
            bind(inflater.inflate(R.layout.activity_scheduled_video_call, parent, attachToParent))

        @JvmStatic
        fun bind(rootView: View): ActivityScheduledVideoCallBinding {
            val navHost = rootView.findViewById<FragmentContainerView>(R.id.fragment_navHost)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.fragment_navHost))
            // The root is cast only after the host lookup succeeds, so a missing host is reported
            // before a wrong root type would be.
            return ActivityScheduledVideoCallBinding(rootView as FrameLayout, navHost)
        }
    }
}
