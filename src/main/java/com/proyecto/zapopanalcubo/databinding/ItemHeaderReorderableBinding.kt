/*
 * Binds the item_header_reorderable layout, a FrameLayout whose single required child is a
 * ComposeView. inflate inflates the layout and hands its root to bind. bind casts the root and
 * finds the child by id, throwing a NullPointerException with the resource name when the id is
 * absent.
 */
package com.proyecto.zapopanalcubo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

class ItemHeaderReorderableBinding(
    private val rootView: FrameLayout,
    val itemHeaderReorderable: ComposeView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ItemHeaderReorderableBinding =
            bind(inflater.inflate(R.layout.item_header_reorderable, parent, attachToParent))

        @JvmStatic
        fun bind(rootView: View): ItemHeaderReorderableBinding = ItemHeaderReorderableBinding(
            rootView as FrameLayout,
            rootView.findViewById(R.id.item_header_reorderable)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.item_header_reorderable)),
        )
    }
}
