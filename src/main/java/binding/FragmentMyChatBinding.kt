/*
 * Binds the chat list layout: the pull-to-refresh wrapper, its list, the card holding the video
 * call component, and a loading frame. The fields carry @JvmField so Java code reads them as plain
 * fields, as with the Java bindings. bind resolves the five children through a local helper and
 * throws on the first one missing.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.chat.ui.components.VideoCallComponent

/** The chat tab's list screen (fragment_my_chat). */
class FragmentMyChatBinding(
    private val rootView: CoordinatorLayout,
    @JvmField val swipeLayout: SwipeRefreshLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val cardVideocallComponent: CardView,
    @JvmField val videoCallComponent: VideoCallComponent,
    @JvmField val frameLoading: FrameLayout,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentMyChatBinding =
            bind(inflater.inflate(R.layout.fragment_my_chat, parent, attachToParent))

        @JvmStatic
        fun bind(rootView: View): FragmentMyChatBinding {
            // The lookups follow constructor order, so if both swipe_layout and frame_loading were
            // missing, the error would name swipe_layout.
            fun <T : View> find(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // The root must be a CoordinatorLayout, or the cast throws.
            return FragmentMyChatBinding(
                rootView as CoordinatorLayout,
                find(R.id.swipe_layout),
                find(R.id.recycler_view),
                find(R.id.card_videocall_component),
                find(R.id.video_call_component),
                find(R.id.frame_loading),
            )
        }
    }
}
