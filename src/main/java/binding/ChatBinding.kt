/*
 * Binds the group video call layout, which carries two content containers,
 * layoutContentThreeParticipants and layoutContentTwoOMoreThanThreeParticipants, each with its own
 * video views. It also exposes a local preview, the mute, camera and hang-up buttons, and the
 * waiting and loading frames. inflate hands the inflated view straight to bind. bind checks every
 * id through a local helper, in constructor order, and throws on the first one missing.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.cardview.widget.CardView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R
import com.twilio.video.VideoTextureView

/** The group video call screen (fragment_video_call_group): the grid of up to three remotes, the list for more, the call buttons. */
class ChatBinding(
    private val rootView: FrameLayout,
    val layoutContentThreeParticipants: LinearLayout,
    val cvLayoutOnlyLocalParticipant: CardView,
    val videoLayoutOnlyLocalParticipant: VideoTextureView,
    val videoLayoutThreeRemoteOne: VideoTextureView,
    val videoLayoutThreeRemoteTwo: VideoTextureView,
    val cvLayoutThreeParticipantsRemoteThree: CardView,
    val videoLayoutThreeRemoteThree: VideoTextureView,
    val layoutContentTwoOMoreThanThreeParticipants: FrameLayout,
    val rvVideocallOtherParticipants: RecyclerView,
    val localVideoParticipant: VideoTextureView,
    val btnMuteAudio: ImageButton,
    val btnHang: ImageButton,
    val btnMuteCamera: ImageButton,
    val frameWaitOtherParticipants: FrameLayout,
    val frameLoading: FrameLayout,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ChatBinding =
            bind(inflater.inflate(R.layout.fragment_video_call_group, parent, attachToParent))

        @JvmStatic
        fun bind(rootView: View): ChatBinding {
            // T is inferred from the constructor parameter each call fills, so one helper serves
            // CardView, VideoTextureView, RecyclerView and ImageButton alike. A null lookup throws
            // with the id's resource name.
            fun <T : View> find(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // Arguments are evaluated in constructor order, so the first missing id in this list
            // is the one reported. The cast requires the layout root to be a FrameLayout.
            return ChatBinding(
                rootView as FrameLayout,
                find(R.id.layout_content_three_participants),
                find(R.id.cv_layout_only_local_participant),
                find(R.id.video_layout_only_local_participant),
                find(R.id.video_layout_three_remote_one),
                find(R.id.video_layout_three_remote_two),
                find(R.id.cv_layout_three_participants_remote_three),
                find(R.id.video_layout_three_remote_three),
                find(R.id.layout_content_two_o_more_than_three_participants),
                find(R.id.rv_videocall_other_participants),
                find(R.id.local_video_participant),
                find(R.id.btn_mute_audio),
                find(R.id.btn_hang),
                find(R.id.btn_mute_camera),
                find(R.id.frame_wait_other_participants),
                find(R.id.frame_loading),
            )
        }
    }
}
