/*
 * Shows a non-cancelable dialog with a title, a message and three clickable text views, all filled
 * from dialogData. onCreateView inflates the layout and packs its views into the lateinit binding,
 * and onViewCreated reads that binding to set texts and attach listeners, so onCreateView must run
 * first. A caller has to assign dialogData before the view is created, or the dialog closes
 * itself.
 */
package app.clicklisteners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.listeners.ClickDispatcher
import app.listing.holders.SharedActionClickListener
import app.ui.binding.MultiRootBinding
import app.ui.listeners3.ClickHandler
import app.ui.listeners3.DispatchingClickListener
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.timetablebooking.FeeAndCreditsDialogData

class FeeAndCreditsThreeButtonDialog : DialogFragment() {
    /**
     * Read only once, in onViewCreated. It is a plain property, so it is not kept in
     * savedInstanceState and is null again after the fragment is recreated.
     */
    var dialogData: FeeAndCreditsDialogData? = null
    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MultiRootBinding

    companion object { const val DEFAULT_CODE = 0 }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches no longer close the dialog, so closing depends on calls
        // to dismiss().
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflater and container parameters go unused. With a null parent, the inflated root
        // stays detached until the fragment attaches it.
        val view = layoutInflater.inflate(R.layout.fee_and_credits_dialog_with_three_button, null, false)
        with(view) {
            // Each required view is looked up in order; the first missing one aborts with its resource name
            val btnActionCredits : TextView = findViewById<TextView>(R.id.btn_actionCredits)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.btn_actionCredits))
            val btnActionFee : TextView = findViewById<TextView>(R.id.btn_actionFee)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.btn_actionFee))
            val btnCancel : TextView = findViewById<TextView>(R.id.btn_cancel)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.btn_cancel))
            val dialogMessage : TextView = findViewById<TextView>(R.id.dialog_message)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.dialog_message))
            val dialogTitle : TextView = findViewById<TextView>(R.id.dialog_title)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.dialog_title))
            val linearLayout : RelativeLayout = findViewById<RelativeLayout>(R.id.linearLayout2)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.linearLayout2))
            val separator : View = findViewById<View>(R.id.separator)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.separator))

            // The cast throws ClassCastException unless the layout root is a ConstraintLayout. The
            // arguments are positional, so their order decides which field holds each view.
            binding = MultiRootBinding(
                this as ConstraintLayout, btnActionCredits, btnActionFee, btnCancel, dialogTitle, dialogMessage, linearLayout, separator, 0
            )
        }

        return binding.requireConstraintLayout()
    }

    /**
     * Runs with the inflated view. When dialogData is null, nothing is bound and dismiss()
     * is called instead.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Title and message are set unconditionally. Then three views get click listeners: the two
        // action listeners receive this fragment and data, and the third receives only this
        // fragment.
        dialogData?.let { data ->
            (binding.actionView as TextView).text = data.title
            (binding.detailView as TextView).text = data.message
            // actionCredits and actionFee each overwrite their view only when non-null. A null
            // keeps the layout's text, but the listener is still attached.
            if (data.actionCredits != null) {
                (binding.titleView as TextView).text = data.actionCredits
            }
            if (data.actionFee != null){
                (binding.iconView as TextView).text = data.actionFee
            }
            (binding.titleView as TextView).setOnClickListener(ClickHandler(2, this, data))
            (binding.iconView as TextView).setOnClickListener(
                DispatchingClickListener(2, this, data))
            (binding.labelView  as TextView).setOnClickListener(ClickDispatcher(6, this))
        } ?:run{ dismiss() }
    }
}
