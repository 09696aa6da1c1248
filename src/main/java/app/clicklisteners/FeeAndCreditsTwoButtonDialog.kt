/*
 * Shows a non-cancelable dialog with a title, a message, one action view and a cancel view, filled
 * from dialogData. onCreateView fills the lateinit binding and onViewCreated reads it, so they
 * must run in that order. errorCode decides which label and which listener the single action view
 * gets. If dialogData is null when the view is created, the dialog dismisses itself.
 */
package app.clicklisteners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.listing.holders.ActionClickListener
import app.ui.binding.FeeAndCreditsTwoButtonsBinding
import app.ui.listeners2.DialogCloseClickListener
import app.ui.listeners3.ClickHandler
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.timetablebooking.FeeAndCreditsDialogData

class FeeAndCreditsTwoButtonDialog: DialogFragment() {
    /**
     * Assigned in onCreateView. Any earlier access throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FeeAndCreditsTwoButtonsBinding

    /**
     * Read once in onViewCreated, so setting it after that does not change a shown dialog. It is
     * also not saved across recreation.
     */
    var dialogData: FeeAndCreditsDialogData? = null
    companion object { const val DEFAULT_CODE = 0 }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches cannot close it; only dismiss() does.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The passed inflater and container are ignored, and the root is inflated without a
        // parent.
        val view = layoutInflater.inflate(R.layout.fee_and_credits_dialog_with_two_button, null, false)
        with(view) {
            // Each required view is looked up in order; the first missing one aborts with its resource name
            val btnAction : TextView = findViewById<TextView>(R.id.btn_action)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.btn_action))
            val btnCancel : TextView = findViewById<TextView>(R.id.btn_cancel)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.btn_cancel))
            val dialogMessage : TextView = findViewById<TextView>(R.id.dialog_message)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.dialog_message))
            val dialogTitle : TextView = findViewById<TextView>(R.id.dialog_title)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.dialog_title))
            val linearLayout : LinearLayout = findViewById<LinearLayout>(R.id.linearLayout2)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.linearLayout2))

            // Named arguments fix which view fills each slot. The root cast throws
            // ClassCastException unless the layout root is a ConstraintLayout.
            binding = FeeAndCreditsTwoButtonsBinding(
                rootView = this as ConstraintLayout,
                actionView = btnAction,
                cancelView = btnCancel,
                messageView = dialogMessage,
                titleView = dialogTitle,
                linkView = linearLayout,
                0
            )

        }

        return  binding.requireConstraintLayout()
    }

    /**
     * With null dialogData, no text or listeners are set and dismiss() runs instead.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialogData?.let { data ->
            (binding.titleView as TextView).text = data.title
            (binding.messageView as TextView).text = data.message
            // Example: an errorCode of 7033 gives the action view actionCredits and a
            // ClickHandler. Any other value, say 0, gives actionFee and an ActionClickListener.
            // Only one of the two labels is ever applied.
            if (data.errorCode == 7033){
                // A null label leaves the layout's text, yet the listener below is still set.
                if (data.actionCredits != null) {
                    binding.actionView.text = data.actionCredits
                }
                binding.actionView.setOnClickListener(ClickHandler(2, this, data))

            }else{
                // Same rule for actionFee: a null keeps the layout text while the listener is
                // still attached.
                if (data.actionFee != null){
                    binding.actionView.text = data.actionFee
                }
                binding.actionView.setOnClickListener(ActionClickListener(4, this, data))
            }
            (binding.cancelView  as TextView).setOnClickListener(DialogCloseClickListener(7, this))
        } ?:run{ dismiss() }
    }
}
