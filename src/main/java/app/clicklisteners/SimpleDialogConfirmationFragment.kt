/*
 * dialogData must be assigned before the view is created, because it is read only in
 * onViewCreated. The layout's title is hidden, and the message and button take the given strings.
 */
package app.clicklisteners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.proyecto.zapopanalcubo.R

/** A message with one button that closes it; with no data set it closes at once. */
class SimpleDialogConfirmationFragment : DialogFragment() {

    /**
     * dialogData is a plain field and is not saved in instance state. A fragment recreated by the
     * system therefore comes back with null and dismisses itself.
     */
    var dialogData: SimpleDialogConfirmationData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_layout_confirmation_single_button, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // dismiss() returns Unit, so this return is legal; the remaining setup is skipped.
        val data = dialogData ?: return dismiss()
        view.findViewById<TextView>(R.id.dialog_title).visibility = View.GONE
        view.findViewById<TextView>(R.id.dialog_message).text = data.messageResource
        view.findViewById<TextView>(R.id.btn_accept).apply {
            text = data.textButtonConfirmationResource
            // The button does nothing but close the dialog, and no result is reported back to the
            // caller.
            setOnClickListener { dismiss() }
        }
    }
}
