/*
 * Binds the item_option_menu_grid_with_photo layout, whose FrameLayout root holds two images, a
 * text and a badge image. It offers only bind, so callers inflate the layout themselves and pass
 * its root. bind casts the root and resolves each id, throwing a NullPointerException that names
 * any missing id.
 */
package com.proyecto.zapopanalcubo.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

class ItemOptionMenuGridWithPhotoBinding(
    private val rootView: FrameLayout,
    val ivPhotoOptionMenu: ImageView,
    val ivIconOptionMenu: ImageView,
    val tvOptionMenu: TextView,
    val ivBadge: ImageView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): ItemOptionMenuGridWithPhotoBinding = ItemOptionMenuGridWithPhotoBinding(
            rootView as FrameLayout,
            find(rootView, R.id.iv_photo_option_menu),
            find(rootView, R.id.iv_icon_option_menu),
            find(rootView, R.id.tv_option_menu),
            find(rootView, R.id.iv_badge),
        )

        private fun <T : View> find(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
