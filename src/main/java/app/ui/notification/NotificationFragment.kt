/*
 * Full-screen dialog that shows one notification's title, subtitle and message and asks the
 * history view model to mark it read. The caller sets notification before the view is created.
 * onCreateView builds the binding by checking five child views, and onViewCreated fills them from
 * that data or dismisses when none was set. onDestroyView reports the close through the
 * notification's own listener.
 */
package app.ui.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import notifications.history.NotificationsHistoryViewModel
import app.ui.listeners2.DispatchClickListener
import binding.RoutineListBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.ui.ToolbarComponent
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.viewbinding.ViewBindings

class NotificationFragment : DialogFragment()
{

    /**
     * Used only to mark the shown notification as read.
     */
    private val viewModel: NotificationsHistoryViewModel by viewModel()
    /**
     * Read in onViewCreated and again in onDestroyView, so it must be set before the view is
     * created and stay set for the listener to be called.
     */
    var notification: NotificationData? = null

    private lateinit var binding: RoutineListBinding

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        val theme = R.style.Theme_MyApp
        // The full-screen style must be set before the dialog is created, which happens after
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        // Each lookup first writes its id to missingId, so the exception names the first view
        // missing; e.g. a layout without tv_info_message fails naming that id. The root must be a
        // CoordinatorLayout.
        val view = layoutInflater.inflate(R.layout.fragment_notification_push, null, false)
        var missingId = R.id.headerDoubleText
        val headerDoubleText = ViewBindings.findChildViewById<View>(view, R.id.headerDoubleText) as HeaderDoubleText?
        if (headerDoubleText != null) {
            missingId = R.id.nestedScrollView
            val nestedScrollView = ViewBindings.findChildViewById<View>(view, R.id.nestedScrollView) as NestedScrollView?
            if (nestedScrollView != null) {
                missingId = R.id.progressBar_loading
                val progressBar = ViewBindings.findChildViewById<View>(view, R.id.progressBar_loading) as ProgressBar?
                if (progressBar != null) {
                    missingId = R.id.toolbar_component
                    val toolbarComponent = ViewBindings.findChildViewById<View>(view, R.id.toolbar_component) as ToolbarComponent?
                    if (toolbarComponent != null) {
                        missingId = R.id.tv_info_message
                        val tvInfoMessage = ViewBindings.findChildViewById<View>(view, R.id.tv_info_message) as TextView?
                        if (tvInfoMessage != null) {
                            binding = RoutineListBinding(
                                view as CoordinatorLayout,
                                headerDoubleText,
                                nestedScrollView,
                                progressBar,
                                toolbarComponent,
                                tvInfoMessage
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // Without data there is nothing to show, so the dialog closes.
        notification?.let { content ->
            (binding.buttons as ToolbarComponent).getToolbarBinding().navigationButton.setOnClickListener(
                DispatchClickListener(8, this)
            )

            (binding.actionView as HeaderDoubleText).headerDoubleTextBinding.textTitle.text = content.title
            (binding.actionView as HeaderDoubleText).headerDoubleTextBinding.textSubtitle.text = content.subtitle

            val text = content.message
            val idPush = content.idPush
            // A null, zero or negative id skips marking; for a positive id such as 12 the current
            // read flag is passed along with it.
            if (idPush != null && idPush > 0) {
                viewModel.markAsRead(idPush, content.isRead)
            }

            (binding.progress as TextView).text = text

        } ?: dismiss()
    }

    override fun onDestroyView()
    {
        // Runs on every view teardown, including dismissal, and does nothing when no notification
        // or listener was set.
        notification?.listener?.onDismiss()
        super.onDestroyView()
    }

    companion object {
        // The stability marker that the decompiled click dispatcher reads.
        @JvmField
        val stable = 0
    }
}
