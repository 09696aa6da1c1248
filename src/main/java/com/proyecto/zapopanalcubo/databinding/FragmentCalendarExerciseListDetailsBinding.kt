/*
 * Binds a calendar session's exercise list screen, whose FrameLayout root holds the refreshable
 * list and separate empty and loading views. inflate inflates the layout and bind looks up the
 * four children by id, passing them straight to the constructor.
 */
package com.proyecto.zapopanalcubo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

/** A calendar session's exercise list: the list in a pull-to-refresh, with its empty and loading frames. */
class FragmentCalendarExerciseListDetailsBinding(
    private val rootView: FrameLayout,
    val swipeRefresh: SwipeRefreshLayout,
    val recyclerView: RecyclerView,
    val emptyLayout: View,
    val loadingLayout: View
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentCalendarExerciseListDetailsBinding =
            bind(inflater.inflate(R.layout.fragment_calendar_exercise_list_details, parent, attachToParent))

        /**
         * These lookups skip the helper used by the other bindings, so a missing id fails through
         * Kotlin's own null check on a non-null parameter rather than with a message naming the
         * resource.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentCalendarExerciseListDetailsBinding = FragmentCalendarExerciseListDetailsBinding(
            rootView as FrameLayout,
            rootView.findViewById(R.id.swipeRefresh),
            rootView.findViewById(R.id.recyclerView),
            rootView.findViewById(R.id.emptyLayout),
            rootView.findViewById(R.id.loadingLayout)
        )
    }
}
