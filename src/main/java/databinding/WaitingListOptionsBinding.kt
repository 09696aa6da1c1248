package databinding

import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.zalnerix.common.component.HeaderDoubleText

/** Waiting-list options dialog: the two choices (notice or automatic booking), or one of them alone, and its buttons. */
class WaitingListOptionsBinding(
    private val rootView: CoordinatorLayout,
    val btnAccept: Button,
    val btnAutomaticBooking: RadioButton,
    val btnCancel: AppCompatTextView,
    val btnSendNotification: RadioButton,
    val header: HeaderDoubleText,
    val layoutComplete: LinearLayout,
    val tvAutomaticBookingMessage: AppCompatTextView,
    val tvUnitAction: AppCompatTextView,
    val tvUnitTitle: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView
}
