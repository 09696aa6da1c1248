/*
 * Binds the induction booking layout and hands its fragment these views: the toolbar, the header,
 * the body and action texts, the week selector, the result list, the no-data text and the progress
 * bar. Construction runs from inflate to bind to the constructor, and bind rejects the layout if
 * any of the eight child ids is missing. Each view reaches its field already typed, so callers
 * need no casts.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.calendaritem.CalendarWeekSelector
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.ui.ToolbarComponent

/** An induction task's booking screen (fragment_induction_booking_detail): the week to pick a day, the free times or the booking, the no-data text. */
class FragmentInductionBookingDetailBinding(
    private val rootView: CoordinatorLayout,
    val toolbarComponent: ToolbarComponent,
    val headerDoubleText: HeaderDoubleText,
    val tvInductionBookingDetailBodyText: TextView,
    val componentCalendarBookingDetail: CalendarWeekSelector,
    val tvInductionBookingDetailActionText: TextView,
    val rvBookingDetailList: RecyclerView,
    val tvInductionBookingFrameNotData: TextView,
    val progressBarLoading: ProgressBar,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentInductionBookingDetailBinding =
            bind(inflater.inflate(R.layout.fragment_induction_booking_detail, parent, attachToParent))

        @JvmStatic
        fun bind(rootView: View): FragmentInductionBookingDetailBinding {
            // In this generic local helper, T comes from the parameter being filled. A null result
            // becomes a NullPointerException carrying the full resource name in the usual package,
            // type and entry form.
            fun <T : View> find(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return FragmentInductionBookingDetailBinding(
                rootView as CoordinatorLayout,
                find(R.id.toolbar_component),
                find(R.id.headerDoubleText),
                find(R.id.tv_induction_booking_detail_body_text),
                find(R.id.component_calendar_booking_detail),
                find(R.id.tv_induction_booking_detail_action_text),
                find(R.id.rv_booking_detail_list),
                find(R.id.tv_induction_booking_frame_not_data),
                find(R.id.progress_bar_loading),
            )
        }
    }
}
