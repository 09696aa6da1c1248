/*
 * Shows an incoming video call card. init inflates the call layout, checks seven child views and
 * wraps them in a ChartDashboardBinding. setConfigComponent copies a VideoCallComponentConfig into
 * the view. It stores the room id, writes the caller name and loads the photo with Glide. It also
 * wires the binding's header and content views to the config's cancel and accept callbacks, each
 * passed the config's idRoom. Until it is called, roomId stays null and neither view has a click
 * listener.
 */
package com.zalnerix.chat.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import binding.ChartDashboardBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.imageview.ShapeableImageView
import com.proyecto.zapopanalcubo.R

class VideoCallComponent(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {

    val binding: ChartDashboardBinding
    /**
     * Holds the idRoom of the most recent config applied; it is public and mutable, and null
     * before the first setConfigComponent call.
     */
    var roomId: String? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.component_video_call, this, false)
        addView(view)
        // Views are passed positionally and must follow the ChartDashboardBinding constructor's
        // order; a missing id throws NullPointerException naming the resource.
        binding = ChartDashboardBinding(
            view as ConstraintLayout,
            view.findViewById<Button>(R.id.btn_videocall_accept)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.btn_videocall_accept)
                ),
            view.findViewById<Button>(R.id.btn_videocall_skip)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.btn_videocall_skip)
                ),
            view.findViewById<Guideline>(R.id.guideline)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.guideline)
                ),
            view.findViewById<ImageView>(R.id.iv_videocall_icon)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_videocall_icon)
                ),
            view.findViewById<ShapeableImageView>(R.id.iv_videocall_user_photo)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_videocall_user_photo)
                ),
            view.findViewById<TextView>(R.id.textView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.textView)
                ),
            view.findViewById<TextView>(R.id.tv_videocall_name_user)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_videocall_name_user)
                )
        )
    }

    /**
     * Calling it again overwrites roomId and both click listeners, so only the latest config's
     * callbacks fire.
     */
    fun setConfigComponent(config: VideoCallComponentConfig) {
        roomId = config.idRoom

        (binding.titleText as TextView).text = config.name
        binding.apply {
            Glide.with(detailView as ImageView)
                .load(config.url)
                .thumbnail(Glide.with(detailView as ImageView).load(null as String?))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(detailView)
        }

        // Each lambda captures config.idRoom, not the roomId field, so a later change to roomId
        // does not change what these clicks pass.
        binding.header.setOnClickListener {
            config.cancelListener.invoke(config.idRoom)
        }

        // Accept and cancel both receive the same room id, so the caller tells them apart only by
        // which callback runs.
        binding.content.setOnClickListener { config.acceptListener.invoke(config.idRoom) }
    }

    // region Config Data ----------------------------------------------------------------------------------------------------
    data class VideoCallComponentConfig(
        val name: String,
        val url: String,
        val idRoom: String,
        val acceptListener: (String) -> Unit,
        val cancelListener: (String) -> Unit
    )

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
