/*
 * Wraps the player layout's views in a binding built from an already inflated view.
 */
package com.zalnerix.commonfunctions.databinding

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.ui.PlayerView
import com.proyecto.zapopanalcubo.R

/** Binding of the exercise player (layout layout_player_component): the video, the web video and the preview with its play button. */
class LayoutPlayerComponentBinding(
    private val rootView: FrameLayout,
    @JvmField val exoPlayerViewWorkoutDetails: PlayerView,
    @JvmField val framePreviewWorkoutDetails: FrameLayout,
    @JvmField val imageViewPreviewWorkoutDetails: AppCompatImageView,
    @JvmField val webviewPlayerVideo: WebView,
    @JvmField val ivPlayPreview: AppCompatImageView
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * view must be a FrameLayout; each findViewById result is cast to its parameter type, and
         * because the parameters are non-null Kotlin types, a missing id throws
         * NullPointerException when the binding is built.
         */
        @JvmStatic
        fun bind(view: View): LayoutPlayerComponentBinding = LayoutPlayerComponentBinding(
            view as FrameLayout, view.findViewById(R.id.exo_player_view_workout_details),
            view.findViewById(R.id.frame_preview_workout_details), view.findViewById(R.id.image_view_preview_workout_details),
            view.findViewById(R.id.webview_player_video), view.findViewById(R.id.iv_play_preview)
        )
    }
}
