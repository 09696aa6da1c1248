/*
 * Binds a content row made of a message text and one button, under a LinearLayout root. inflate
 * inflates the row layout and bind looks up both children through find, which stops with a
 * NullPointerException naming the first missing id.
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

class ContentButtonTextBinding(
    private val rootView: LinearLayout,
    val itemButtonTextMessage: TextView,
    val itemButtonTextButton: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ContentButtonTextBinding =
            bind(inflater.inflate(R.layout.content_button_text, parent, attachToParent))

        /**
         * The arguments are evaluated in order, so the cast of the root runs before either lookup
         * and a wrong root type fails first.
         */
        @JvmStatic
        fun bind(rootView: View): ContentButtonTextBinding = ContentButtonTextBinding(
            rootView as LinearLayout,
            find(rootView, R.id.item_button_text_message),
            find(rootView, R.id.item_button_text_button),
        )

        private fun <T : View> find(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
