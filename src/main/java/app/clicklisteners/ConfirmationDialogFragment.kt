/*
 * Shows a non-cancelable confirmation dialog built from `data`, which the caller must set before
 * showing; if it is null, the dialog dismisses itself. onCreateView stores the binding, then
 * onViewCreated writes the title, message and optional button labels, and wires each button to
 * dismiss before calling its callback.
 */
package app.clicklisteners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.ConfirmationDialogBinding
import android.widget.TextView

class ConfirmationDialogFragment : DialogFragment() {
    var data: DialogConfirmationData? = null

    lateinit var binding: ConfirmationDialogBinding

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        setCancelable(false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // View names do not match their roles: footerView shows the title, bodyView the message,
        // titleView is the cancel button and headerView the accept button.
        data?.let { data ->
            (binding.footerView as TextView).text = data.title
            (binding.bodyView as TextView).text = data.message
            // A null label keeps the button's layout text.
            data.cancelText?.let { binding.titleView.text = it }
            data.acceptText?.let { (binding.headerView as TextView).text = it }

            // Dismiss is called before the callback, so the callback runs while the dialog is
            // already closing.
            binding.titleView.setOnClickListener { dismiss(); data.listener?.onSecondaryAction() }
            binding.headerView.setOnClickListener { dismiss(); data.listener?.onPrimaryAction() }
        } ?: run {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ConfirmationDialogBinding.inflate(layoutInflater).also {
            binding = it
        }.root
    }
}
