/*
 * Binds the simple_item_selector layout: a LinearLayout root with one required TextView,
 * simple_textview_item. inflate inflates the layout, not attached by default, and passes it to
 * bind. bind casts the root and resolves the text view by id, throwing a NullPointerException that
 * names the id if the layout lacks it.
 */
package com.proyecto.zapopanalcubo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

class SimpleItemSelectorBinding(
    private val rootView: LinearLayout,
    val simpleTextviewItem: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): SimpleItemSelectorBinding =
            bind(inflater.inflate(R.layout.simple_item_selector, parent, attachToParent))

        @JvmStatic
        fun bind(rootView: View): SimpleItemSelectorBinding = SimpleItemSelectorBinding(
            rootView as LinearLayout,
            find(rootView, R.id.simple_textview_item),
        )

        private fun <T : View> find(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
