/*
 * Binds a row of a title, a subtitle and an add-to-calendar button under a LinearLayout root.
 * inflate inflates the row and passes it to bind, which finds the three views by id through find;
 * any missing one aborts with a NullPointerException that names it.
 */
package com.proyecto.zapopanalcubo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

class ContentDoubleTextWithButtonBinding(
    private val rootView: LinearLayout,
    val itemDoubleTextTitle: TextView,
    val itemDoubleTextSubtitle: TextView,
    val btResultAddCalendar: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ContentDoubleTextWithButtonBinding =
            bind(inflater.inflate(R.layout.content_double_text_with_button, parent, attachToParent))

        /**
         * The title and subtitle ids are the same names as in the plain double-text row, yet they
         * resolve within this row's own tree, so each binding finds its own views.
         */
        @JvmStatic
        fun bind(rootView: View): ContentDoubleTextWithButtonBinding = ContentDoubleTextWithButtonBinding(
            rootView as LinearLayout,
            find(rootView, R.id.item_double_text_title),
            find(rootView, R.id.item_double_text_subtitle),
            find(rootView, R.id.bt_result_add_calendar),
        )

        private fun <T : View> find(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
