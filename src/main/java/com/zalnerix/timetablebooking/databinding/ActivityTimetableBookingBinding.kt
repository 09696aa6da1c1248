/*
 * Binds the timetable booking screen, holding its FrameLayout root and the fragmentNavHost
 * container. inflate inflates activity_timetable_booking and passes the result to bind, which
 * looks up the container.
 */
package com.zalnerix.timetablebooking.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

/** Timetable screen: the host of its navigation graph. */
class ActivityTimetableBookingBinding(
    private val rootView: FrameLayout,
    val fragmentNavHost: FragmentContainerView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityTimetableBookingBinding =
            bind(inflater.inflate(R.layout.activity_timetable_booking, parent, attachToParent))

        /**
         * Throws NullPointerException with the id's resource name when fragmentNavHost is absent,
         * and ClassCastException when the root is not a FrameLayout.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityTimetableBookingBinding = ActivityTimetableBookingBinding(
            rootView as FrameLayout,
            rootView.findViewById(R.id.fragmentNavHost)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.fragmentNavHost)),
        )
    }
}
