/*
 * Binds a row of a message text and two buttons, top and middle, under a LinearLayout root.
 * inflate inflates the row and bind resolves all three views through find; each is required, and
 * the first missing id throws a NullPointerException with its resource name.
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

class ContentTripleButtonTextBinding(
    private val rootView: LinearLayout,
    val itemTripleButtonTextMessage: TextView,
    val itemTripleButtonTextButtonTop: Button,
    val itemTripleButtonTextButtonMiddle: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ContentTripleButtonTextBinding =
            bind(inflater.inflate(R.layout.content_triple_button_text, parent, attachToParent))

        /**
         * Only the top and middle buttons are bound, so any other view in this layout is left
         * without a property.
         */
        @JvmStatic
        fun bind(rootView: View): ContentTripleButtonTextBinding = ContentTripleButtonTextBinding(
            rootView as LinearLayout,
            find(rootView, R.id.item_triple_button_text_message),
            find(rootView, R.id.item_triple_button_text_button_top),
            find(rootView, R.id.item_triple_button_text_button_middle),
        )

        private fun <T : View> find(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
