/*
 * Binds the content_satisfaction_cards layout, a LinearLayout holding three included cards. bind
 * finds each include by id and hands it to ItemSatisfactionCardBinding.bind, so every card gets
 * its own nested binding with its label and image. A missing include, or a missing view inside
 * one, throws a NullPointerException naming that id.
 */
package com.proyecto.zapopanalcubo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R
import com.proyecto.zapopanalcubo.databinding.ItemSatisfactionCardBinding

/** The three satisfaction cards in a row. */
class SatisfactionCardsBinding(
    private val rootView: LinearLayout,
    val cardSatisfactionLeft: ItemSatisfactionCardBinding,
    val cardSatisfactionMiddle: ItemSatisfactionCardBinding,
    val cardSatisfactionRight: ItemSatisfactionCardBinding,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): SatisfactionCardsBinding =
            bind(inflater.inflate(R.layout.content_satisfaction_cards, parent, attachToParent))

        /**
         * Here T is inferred as View, the parameter type of the nested bind. That nested bind then
         * needs each include's root to be a LinearLayout.
         */
        @JvmStatic
        fun bind(rootView: View): SatisfactionCardsBinding = SatisfactionCardsBinding(
            rootView as LinearLayout,
            ItemSatisfactionCardBinding.bind(find(rootView, R.id.card_satisfaction_left)),
            ItemSatisfactionCardBinding.bind(find(rootView, R.id.card_satisfaction_middle)),
            ItemSatisfactionCardBinding.bind(find(rootView, R.id.card_satisfaction_right)),
        )

        private fun <T : View> find(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
