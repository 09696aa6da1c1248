/*
 * Binds a two-line text row, a title above a subtitle, inside a LinearLayout root. inflate builds
 * the view and defers to bind, which resolves both TextViews through find and throws when either
 * id is missing from the tree.
 */
package com.proyecto.zapopanalcubo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

class ContentDoubleTextBinding(
    private val rootView: LinearLayout,
    val itemDoubleTextTitle: TextView,
    val itemDoubleTextSubtitle: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ContentDoubleTextBinding =
            bind(inflater.inflate(R.layout.content_double_text, parent, attachToParent))

        @JvmStatic
        fun bind(rootView: View): ContentDoubleTextBinding = ContentDoubleTextBinding(
            rootView as LinearLayout,
            find(rootView, R.id.item_double_text_title),
            find(rootView, R.id.item_double_text_subtitle),
        )

        /**
         * One helper serves every lookup: it returns the typed view, or throws with the resource
         * name, such as the subtitle's id, when the view is absent.
         */
        private fun <T : View> find(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
