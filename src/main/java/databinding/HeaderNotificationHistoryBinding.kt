/*
 * Holds already-found views of a form: a scrollable root, a toolbar, a header, one text input with
 * its layout, a message text and an integer layoutKind. It has no inflate or bind, so whoever
 * builds it supplies every view. getRoot returns the NestedScrollView it was given.
 */
package databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.ui.ToolbarComponent

/** The content of the reset-password form (content_reset_password in fragment_reset_password), built by ResetPasswordFragment. */
class HeaderNotificationHistoryBinding(
    val layoutKind: Int,
    val constraintLayout2: ConstraintLayout,
    val etLoginEmailReset: TextInputEditText,
    val etLoginEmailResetLayout: TextInputLayout,
    val headerComponent: HeaderDoubleText,
    val tvLoginResetMessage: TextView,
    private val rootView: NestedScrollView,
    val toolbarComponent: ToolbarComponent,
) : ViewBinding {
    override fun getRoot(): NestedScrollView = rootView
}
