/*
 * Builds the conversation toolbar. init inflates the toolbar layout, requires nine child views to
 * exist and keeps six of them plus the root in a ToolbarConversationBinding. The back button
 * forwards clicks to the optional BackClickListener. Public setters then update single binding
 * views: badge visibility, online status, title, subtitle and the avatar image loaded through
 * Glide. They can be called in any order after construction.
 */
package com.zalnerix.chat.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import binding.ToolbarConversationBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.imageview.ShapeableImageView
import com.proyecto.zapopanalcubo.R

/**
 * Takes an AttributeSet, so instances come from XML inflation.
 */
class ToolbarConversationComponent(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {

    val binding: ToolbarConversationBinding

    /**
     * Exposed to Java as a plain field; it is read at click time, so it may be set or replaced at
     * any point after construction.
     */
    @JvmField
    var listener: BackClickListener? = null

    interface BackClickListener {
        fun onBackClick()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.toolbar_conversation, this, false)
        addView(view)
        // The horizontal guideline, video-call icon and separator are only checked for presence;
        // their results are discarded and they do not appear in the binding.
        view.findViewById<Guideline>(R.id.guideline_horizontal)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.guideline_horizontal)
            )
        val badge = view.findViewById<View>(R.id.iv_badge)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_badge)
            )
        val avatar = view.findViewById<ShapeableImageView>(R.id.iv_toolbar_conversation_avatar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_toolbar_conversation_avatar)
            )
        val backButton = view.findViewById<ImageView>(R.id.iv_toolbar_conversation_backbutton)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_toolbar_conversation_backbutton)
            )
        val status = view.findViewById<ImageView>(R.id.iv_toolbar_conversation_status)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_toolbar_conversation_status)
            )
        view.findViewById<ImageView>(R.id.iv_toolbar_conversation_videocall)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_toolbar_conversation_videocall)
            )
        view.findViewById<View>(R.id.separator)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.separator)
            )
        val subtitle = view.findViewById<TextView>(R.id.tv_toolbar_conversation_subtitle)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_toolbar_conversation_subtitle)
            )
        val title = view.findViewById<TextView>(R.id.tv_toolbar_conversation_title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_toolbar_conversation_title)
            )
        // Argument order must match the ToolbarConversationBinding constructor; the root must be a
        // ConstraintLayout or the cast throws.
        binding = ToolbarConversationBinding(
            view as ConstraintLayout,
            badge,
            avatar,
            backButton,
            status,
            subtitle,
            title
        )

        binding.backButton.setOnClickListener {
            listener?.onBackClick()
        }

    }

    /**
     * INVISIBLE rather than GONE keeps the badge's space in the layout, so neighbouring views do
     * not shift when it toggles.
     */
    fun setBadgeVisible(visible: Boolean) {
        binding.badge.visibility = if (visible) VISIBLE else INVISIBLE
    }

    /**
     * Three cases: null hides the status view with GONE, while true or false makes it VISIBLE and
     * sets isEnabled to that value.
     */
    fun setIsOnlineStatus(isOnline: Boolean?) {
        isOnline?.let {
            binding.status.isEnabled = isOnline
            binding.status.visibility = VISIBLE
        } ?: run {
            binding.status.visibility = GONE
        }
    }

    fun setNameConversation(name: String) {
        binding.title.text = name
    }

    fun setTypeProfessional(text: String) {
        binding.subtitle.text = text
    }

    /**
     * The url is handed to Glide as is, including null, and the load is cached on disk with
     * DiskCacheStrategy.ALL.
     */
    fun setUrlPhoto(url: String?) {
        binding.apply {
            Glide.with(avatar)
                .load(url)
                .thumbnail(Glide.with(avatar).load(null as String?))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(avatar)
        }
    }

}
