/*
 * Binds activity_notification_history, a frame layout whose required child notification_nav_host
 * hosts the notification screens. inflate inflates the layout, attaches it on request and passes
 * the root to bind.
 */
package com.zalnerix.notifications.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

class ActivityNotificationHistoryBinding(
    private val rootView: FrameLayout,
    val notificationNavHost: FragmentContainerView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityNotificationHistoryBinding {
            // Inflating unattached keeps the returned view as the layout's root. With
            // attachToParent true and a null parent, nothing is added.
            val root = inflater.inflate(R.layout.activity_notification_history, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityNotificationHistoryBinding {
            // No binding is built without the host: a missing id throws NullPointerException with
            // its resource name.
            val navHost = rootView.findViewById<FragmentContainerView>(R.id.notification_nav_host)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.notification_nav_host))
            return ActivityNotificationHistoryBinding(rootView as FrameLayout, navHost)
        }
    }
}
