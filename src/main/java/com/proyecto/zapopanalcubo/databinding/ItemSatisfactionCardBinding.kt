/*
 * Binds the item_satisfaction_card layout, a LinearLayout with a label and an image. bind resolves
 * both by id and throws a NullPointerException naming any absent one. SatisfactionCardsBinding
 * calls this bind on each of its three included cards, so each of those includes must carry both
 * ids.
 */
package com.proyecto.zapopanalcubo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

/** One satisfaction card: a face and its label. */
class ItemSatisfactionCardBinding(
    private val rootView: LinearLayout,
    val textView: TextView,
    val imageHolder: ImageView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ItemSatisfactionCardBinding =
            bind(inflater.inflate(R.layout.item_satisfaction_card, parent, attachToParent))

        /**
         * By position, the text view fills textView and the image fills imageHolder. A root that
         * is not a LinearLayout fails the cast first.
         */
        @JvmStatic
        fun bind(rootView: View): ItemSatisfactionCardBinding = ItemSatisfactionCardBinding(
            rootView as LinearLayout,
            find(rootView, R.id.tv_satisfaction_card),
            find(rootView, R.id.iv_satisfaction_card),
        )

        private fun <T : View> find(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
