/*
 * Binds a three-line text row, title, middle and bottom, all TextViews inside a LinearLayout root.
 * inflate builds the view tree and passes it to bind, which maps each id through find and fails
 * with the missing id's resource name.
 */
package com.proyecto.zapopanalcubo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

class ContentTripleTextBinding(
    private val rootView: LinearLayout,
    val itemTripleTextTitle: TextView,
    val itemTripleTextMiddle: TextView,
    val itemTripleTextBottom: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ContentTripleTextBinding =
            bind(inflater.inflate(R.layout.content_triple_text, parent, attachToParent))

        @JvmStatic
        fun bind(rootView: View): ContentTripleTextBinding = ContentTripleTextBinding(
            rootView as LinearLayout,
            find(rootView, R.id.item_triple_text_title),
            find(rootView, R.id.item_triple_text_middle),
            find(rootView, R.id.item_triple_text_bottom),
        )

        /**
         * findViewById searches depth-first below rootView, so the three TextViews may sit in
         * nested containers of the row.
         */
        private fun <T : View> find(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
