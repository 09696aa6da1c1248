/*
 * Shows a non-cancelable, white-styled loading dialog with a progress bar and a message text, held
 * in a SingleSelectorBinding that callers can reach through binding once the view exists. Like
 * LoadingDialogFragment, it colors the dialog's status bar while the view lives and sets it to
 * gray in onDestroyView. Unlike that class, it has no onPause dismissal, so pausing the host does
 * not close it.
 */
package app.clicklisteners

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.ui.binding.SingleSelectorBinding
import com.proyecto.zapopanalcubo.R
import androidx.viewbinding.ViewBindings
import androidx.fragment.app.DialogFragment

class LoadingMessageDialogFragment : DialogFragment() {

    /**
     * Callbacks for retry, cancel and error; the error callback carries a message text.
     */
    interface LoadingMessageListener {
        fun onRetry()
        fun onCancel()
        fun onError(message : String)
    }

    /**
     * Null until onCreateView succeeds, so readers must handle null before the first view exists.
     */
    var binding: SingleSelectorBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogLoadingStyle_White)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                    savedInstanceState: Bundle?): View {

        val view = layoutInflater.inflate(R.layout.dialog_loading_message_layout, null, false)
        // The root is cast before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException instead of the missing-view message.
        val layout = view as LinearLayout
        // Tracks the view being looked up so a missing one can be reported
        var id = R.id.progressBar_loading
        val bar = ViewBindings.findChildViewById<View>(view, R.id.progressBar_loading) as ProgressBar?
        if (bar != null) {
            id = R.id.tv_message_loading
            val messageView = ViewBindings.findChildViewById<View>(view, R.id.tv_message_loading) as TextView?
            if (messageView != null) {
                binding = SingleSelectorBinding(layout, layout, bar, messageView, 2)
                return binding!!.asLinearLayout()
            }
        }
        // Reports the id from the failing step. For example, it reports tv_message_loading when
        // the bar exists but the message view does not.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog?.window?.statusBarColor = resources.getColor(R.color.white, null)
        } else {
            dialog?.window?.statusBarColor = resources.getColor(R.color.white)
        }
    }

    override fun onDestroyView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog?.window?.statusBarColor = resources.getColor(R.color.gray, null)
        } else {
            dialog?.window?.statusBarColor = resources.getColor(R.color.gray)
        }
        super.onDestroyView()
    }
}
