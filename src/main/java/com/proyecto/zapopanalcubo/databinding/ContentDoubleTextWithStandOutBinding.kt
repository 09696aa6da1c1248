/*
 * Binds a row with a title, a highlighted middle text and a subtitle, all TextViews under a
 * LinearLayout root. inflate creates the view tree and bind maps each id to its property through
 * find, so a layout without any of them fails at bind time.
 */
package com.proyecto.zapopanalcubo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

class ContentDoubleTextWithStandOutBinding(
    private val rootView: LinearLayout,
    val itemStandOutTitle: TextView,
    val itemStandOut: TextView,
    val itemStandOutSubtitle: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ContentDoubleTextWithStandOutBinding =
            bind(inflater.inflate(R.layout.content_double_text_with_stand_out, parent, attachToParent))

        /**
         * Lookups run top to bottom as listed, so the error names the first id missing in the
         * order title, stand-out text, subtitle.
         */
        @JvmStatic
        fun bind(rootView: View): ContentDoubleTextWithStandOutBinding = ContentDoubleTextWithStandOutBinding(
            rootView as LinearLayout,
            find(rootView, R.id.item_stand_out_title),
            find(rootView, R.id.item_stand_out),
            find(rootView, R.id.item_stand_out_subtitle),
        )

        private fun <T : View> find(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
