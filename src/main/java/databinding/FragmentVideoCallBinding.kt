/*
 * Binds the video call layout: inflate builds the tree, and bind fetches the two Twilio VideoView
 * surfaces, the three image buttons and the loading frame. bind throws from find on the first id
 * that is absent. The binding only hands out views and holds no call state.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R
import com.twilio.video.VideoView

/** One-to-one video call: the other member's video, this device's thumbnail, the three call buttons and the loading cover. */
class FragmentVideoCallBinding(
    private val rootView: FrameLayout,
    val primaryVideoView: VideoView,
    val thumbnailVideoView: VideoView,
    val btnHang: ImageView,
    val btnMuteAudio: ImageView,
    val btnMuteCamera: ImageView,
    val frameLoading: FrameLayout,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Has no default arguments, so every caller states the parent and whether to attach.
         * Passing attachToParent true adds the root to parent during inflation.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentVideoCallBinding =
            bind(inflater.inflate(R.layout.fragment_video_call, parent, attachToParent))

        @JvmStatic
        fun bind(rootView: View): FragmentVideoCallBinding = FragmentVideoCallBinding(
            rootView as FrameLayout,
            find(rootView, R.id.primary_video_view),
            find(rootView, R.id.thumbnail_video_view),
            find(rootView, R.id.btn_hang),
            find(rootView, R.id.btn_mute_audio),
            find(rootView, R.id.btn_mute_camera),
            find(rootView, R.id.frame_loading),
        )

        private fun <T : View> find(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
