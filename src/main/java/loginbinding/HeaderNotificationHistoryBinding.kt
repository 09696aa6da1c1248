/*
 * Binds the fragment_verify_email layout: a CoordinatorLayout root holding a toolbar, a header and
 * two buttons. inflate inflates the layout and passes it to bind, which resolves every view
 * through find. A layout missing one of them fails at bind time with a NullPointerException.
 */
package loginbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.ui.ToolbarComponent

/** The verify-e-mail screen (layout fragment_verify_email), built by VerifyEmailFragment. */
class HeaderNotificationHistoryBinding(
    private val rootView: CoordinatorLayout,
    val toolbarComponent: ToolbarComponent,
    val headerComponent: HeaderDoubleText,
    val btnLoginVerifyEmail: Button,
    val btnLoginSendNewEmail: Button,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HeaderNotificationHistoryBinding =
            bind(inflater.inflate(R.layout.fragment_verify_email, parent, attachToParent))

        @JvmStatic
        fun bind(rootView: View): HeaderNotificationHistoryBinding = HeaderNotificationHistoryBinding(
            rootView as CoordinatorLayout,
            find(rootView, R.id.toolbar_component),
            find(rootView, R.id.header_component),
            find(rootView, R.id.btn_login_verify_email),
            find(rootView, R.id.btn_login_send_new_email),
        )

        /**
         * The target type T comes from the call site. A null result from findViewById becomes an
         * exception that names the missing id's resource.
         */
        private fun <T : View> find(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
