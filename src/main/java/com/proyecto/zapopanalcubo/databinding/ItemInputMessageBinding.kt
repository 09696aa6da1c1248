/*
 * Binds the item_input_message layout. inflate inflates it and passes the result to bind, which
 * casts the root to ConstraintLayout and resolves four children by id into the constructor in
 * order. Unlike its siblings, inflate here has no defaults, so every caller chooses the parent and
 * whether to attach.
 */
package com.proyecto.zapopanalcubo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

/** A message of the conversation's other side: bubble text, its date, the avatar and the file button. */
class ItemInputMessageBinding(
    private val rootView: ConstraintLayout,
    val tvInputMessageMessage: TextView,
    val tvInputMessageDate: TextView,
    val ivInputMessageAvatar: ImageView,
    val extra: View,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemInputMessageBinding =
            bind(inflater.inflate(R.layout.item_input_message, parent, attachToParent))

        @JvmStatic
        fun bind(rootView: View): ItemInputMessageBinding {
            // This is a local helper that captures rootView. The btn_input_message_file view lands
            // in the field extra, typed only as View, so it needs a cast before button-specific
            // calls.
            fun <T : View> find(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return ItemInputMessageBinding(
                rootView as ConstraintLayout,
                find(R.id.tv_input_message_message),
                find(R.id.tv_input_message_date),
                find(R.id.iv_input_message_avatar),
                find(R.id.btn_input_message_file),
            )
        }
    }
}
