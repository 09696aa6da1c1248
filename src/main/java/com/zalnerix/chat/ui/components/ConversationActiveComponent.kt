/*
 * Inflates a conversation-list item layout into this FrameLayout and builds a SpinnerFormBinding
 * from its root and eight looked-up child views. Each lookup throws NullPointerException with the
 * resource name when the id is missing, so a layout and binding that drift apart fail when the
 * view is built. The class has no other state or behavior, and callers fill in the views through
 * the public binding.
 */
package com.zalnerix.chat.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import binding.SpinnerFormBinding
import com.google.android.material.imageview.ShapeableImageView
import com.proyecto.zapopanalcubo.R

/**
 * Needs an AttributeSet, so it is meant to be created by XML inflation.
 */
class ConversationActiveComponent(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {

    /**
     * Assigned once in init; it is the only way callers reach the child views.
     */
    val binding: SpinnerFormBinding

    init {
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.item_conversation_active, this, false)
        addView(view)

        // Views are passed positionally, so their order must match the SpinnerFormBinding
        // constructor; the root cast throws ClassCastException if the layout's root is not a
        // ConstraintLayout.
        binding = SpinnerFormBinding(
            view as ConstraintLayout,
            view.findViewById<Guideline>(R.id.guideline)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.guideline)
                ),
            view.findViewById<View>(R.id.iv_badge)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_badge)
                ),
            view.findViewById<View>(R.id.iv_conversation_active_status)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_conversation_active_status)
                ),
            view.findViewById<ShapeableImageView>(R.id.iv_conversation_avatar)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_conversation_avatar)
                ),
            view.findViewById<View>(R.id.separator)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.separator)
                ),
            view.findViewById<TextView>(R.id.tv_conversation_date)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_conversation_date)
                ),
            view.findViewById<TextView>(R.id.tv_conversation_last_message)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_conversation_last_message)
                ),
            view.findViewById<TextView>(R.id.tv_conversation_name)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_conversation_name)
                )
        )

    }
}
