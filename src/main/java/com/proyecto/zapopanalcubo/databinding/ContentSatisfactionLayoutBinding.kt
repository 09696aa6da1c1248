/*
 * Binds a satisfaction row: a message text plus an included block of cards, under a LinearLayout
 * root. bind finds the message directly and hands the view found under cards_satisfaction_layout
 * to SatisfactionCardsBinding.bind, so the nested binding covers part of this row's tree.
 */
package com.proyecto.zapopanalcubo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R
import com.proyecto.zapopanalcubo.databinding.SatisfactionCardsBinding

class ContentSatisfactionLayoutBinding(
    private val rootView: LinearLayout,
    val itemSatisfactionMessage: TextView,
    val cardsSatisfactionLayout: SatisfactionCardsBinding,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ContentSatisfactionLayoutBinding =
            bind(inflater.inflate(R.layout.content_satisfaction_layout, parent, attachToParent))

        /**
         * The included block is located first by find, so a missing include id fails here with
         * this layout's message before the nested binding is asked to bind anything.
         */
        @JvmStatic
        fun bind(rootView: View): ContentSatisfactionLayoutBinding = ContentSatisfactionLayoutBinding(
            rootView as LinearLayout,
            find(rootView, R.id.item_satisfaction_message),
            SatisfactionCardsBinding.bind(find(rootView, R.id.cards_satisfaction_layout)),
        )

        private fun <T : View> find(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
