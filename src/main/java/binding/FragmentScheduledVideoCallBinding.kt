/*
 * Binds the scheduled video call layout and gives its fragment these views: the toolbar, a
 * pull-to-refresh container and the header; the date, hour, room, type, staff name and duration
 * texts; a description container with its text; an instructions text; the cancel button; and a
 * loading frame. inflate passes its arguments to LayoutInflater and then to bind, and bind can
 * also be called alone on a view inflated elsewhere. All fourteen child lookups must succeed, or
 * no binding is built.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.ui.ToolbarComponent

/** A booked video call's screen (fragment_scheduled_video_call). */
class FragmentScheduledVideoCallBinding(
    private val rootView: CoordinatorLayout,
    val toolbarComponent: ToolbarComponent,
    val swipeScheduledVideocall: SwipeRefreshLayout,
    val headerDoubleText: HeaderDoubleText,
    val tvScheduledVideocallDate: TextView,
    val tvScheduledVideocallHour: TextView,
    val tvScheduledVideocallRoom: TextView,
    val tvScheduledVideocallType: TextView,
    val tvScheduledVideocallStaffName: TextView,
    val tvScheduledVideocallDuration: TextView,
    val contentScheduledVideocallDescription: LinearLayout,
    val tvScheduledVideocallDescription: TextView,
    val tvScheduledVideocallInstructions: TextView,
    val btnCancelScheduledVideocallReserved: Button,
    val frameLoading: FrameLayout,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentScheduledVideoCallBinding =
            bind(inflater.inflate(R.layout.fragment_scheduled_video_call, parent, attachToParent))

        @JvmStatic
        fun bind(rootView: View): FragmentScheduledVideoCallBinding {
            // One generic helper covers every view class. The null check turns a missing id into a
            // NullPointerException with the resource name, instead of leaving a null field.
            fun <T : View> find(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // contentScheduledVideocallDescription and tvScheduledVideocallDescription are looked
            // up separately, so the text is reachable without walking the container.
            return FragmentScheduledVideoCallBinding(
                rootView as CoordinatorLayout,
                find(R.id.toolbar_component),
                find(R.id.swipe_scheduled_videocall),
                find(R.id.headerDoubleText),
                find(R.id.tv_scheduled_videocall_date),
                find(R.id.tv_scheduled_videocall_hour),
                find(R.id.tv_scheduled_videocall_room),
                find(R.id.tv_scheduled_videocall_type),
                find(R.id.tv_scheduled_videocall_staff_name),
                find(R.id.tv_scheduled_videocall_duration),
                find(R.id.content_scheduled_videocall_description),
                find(R.id.tv_scheduled_videocall_description),
                find(R.id.tv_scheduled_videocall_instructions),
                find(R.id.btn_cancel_scheduled_videocall_reserved),
                find(R.id.frame_loading),
            )
        }
    }
}
