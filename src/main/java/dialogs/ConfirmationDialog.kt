/*
 * Builds a ConfirmationDialogFragment from the discard-changes strings and adapts the caller's
 * one-method Listener to the fragment's two-action ActionCallbacks. It then shows the dialog on
 * the given FragmentManager under a fixed tag.
 */
package dialogs

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.clicklisteners.ActionCallbacks
import app.clicklisteners.ConfirmationDialogFragment
import app.clicklisteners.DialogConfirmationData
import com.proyecto.zapopanalcubo.R

/** Asks whether to leave a form and lose what was entered; only accepting calls the listener. */
object ConfirmationDialog {
    interface Listener {
        fun onAccept()
    }

    fun show(context: Context, fragmentManager: FragmentManager, listener: Listener) {
        // data is set before show, so the fragment already has its texts and callbacks when it is
        // added.
        ConfirmationDialogFragment().apply {
            data = DialogConfirmationData(
                title = context.getString(R.string.txt_discard_changes_title),
                message = context.getString(R.string.txt_discard_changes_message),
                cancelText = context.getString(R.string.btn_txt_cancel_discard),
                acceptText = context.getString(R.string.btn_txt_discard),
                listener = object : ActionCallbacks {
                    override fun onPrimaryAction() = listener.onAccept()
                    // Cancel maps to an empty body, so leaving through it keeps the form as it is.
                    override fun onSecondaryAction() {}
                }
            )
        }.show(fragmentManager, "DISCARD_CHANGES_DIALOG")
    }
}
