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

/**
 * Cancel-proof loading dialog that shows a message and has a white status bar while visible.
 */
class LoadingMessageDialogFragment : androidx.fragment.app.o() {

    /**
     * Callbacks for retry, cancel and error; the dialog does not call them itself.
     */
    interface LoadingMessageListener {
        fun onRetry()
        fun onCancel()
        fun onError(message : String)
    }

    lateinit var binding: SingleSelectorBinding

    override fun r1(savedInstanceState: Bundle?) {
        super.r1(savedInstanceState)
        X1(R.style.DialogLoadingStyle_White)
        W1(false)
    }

    override fun s1(inflater: LayoutInflater, container: ViewGroup?,
                    savedInstanceState: Bundle?): View {

        val view = c1().inflate(R.layout.dialog_loading_message_layout, null, false)
        // The root must be a LinearLayout, and it is passed both as root and as container.
        val layout = view as LinearLayout
        // Tracks the view being looked up so a missing one can be reported
        var id = R.id.progressBar_loading
        val bar = ViewBindings.findChildViewById<View>(view, R.id.progressBar_loading) as ProgressBar?
        if (bar != null) {
            id = R.id.tv_message_loading
            val messageView = ViewBindings.findChildViewById<View>(view, R.id.tv_message_loading) as TextView?
            if (messageView != null) {
                // The trailing 2 is passed to SingleSelectorBinding without being explained here.
                binding = SingleSelectorBinding(layout, layout, bar, messageView, 2)
                return binding.asLinearLayout()
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun F1(view: View) {
        // Needed so that the status bar colour set below is drawn.
        E0?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            E0?.window?.statusBarColor = androidx.appcompat.widget.v_2.b(f1())
        } else {
            E0?.window?.statusBarColor = f1().getColor(R.color.white)
        }
    }

    /**
     * Puts back the gray status bar before the view goes away.
     */
    override fun u1() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            E0?.window?.statusBarColor = androidx.appcompat.widget.t_2.b(f1())
        } else {
            E0?.window?.statusBarColor = f1().getColor(R.color.gray)
        }
        super.u1()
    }
}
