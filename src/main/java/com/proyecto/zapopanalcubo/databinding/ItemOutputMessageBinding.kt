/*
 * Binds the item_output_message layout. inflate inflates it and hands the view to bind, which
 * casts the root to ConstraintLayout and resolves three children by id in constructor order.
 * inflate takes no defaults, so callers pass the parent and the attach flag explicitly.
 */
package com.proyecto.zapopanalcubo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

/** A message the member wrote: bubble text, its date and the file button. */
class ItemOutputMessageBinding(
    private val rootView: ConstraintLayout,
    val tvOutputMessageMessage: TextView,
    val tvOutputMessageDate: TextView,
    val group: View,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemOutputMessageBinding =
            bind(inflater.inflate(R.layout.item_output_message, parent, attachToParent))

        @JvmStatic
        fun bind(rootView: View): ItemOutputMessageBinding {
            // The btn_output_message_file view is stored in group, typed only as View, so
            // button-specific calls need a cast. A missing id throws a NullPointerException naming
            // its resource.
            fun <T : View> find(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return ItemOutputMessageBinding(
                rootView as ConstraintLayout,
                find(R.id.tv_output_message_message),
                find(R.id.tv_output_message_date),
                find(R.id.btn_output_message_file),
            )
        }
    }
}
