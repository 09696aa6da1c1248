/*
 * Shows a non-cancelable dialog built from a SingleButtonDialogData that the caller assigns to
 * data before showing it. The dialog has a title, a scrollable message and one clickable view with
 * the accept text. onCreateView checks four child views in order, throws naming the first one
 * missing, and wraps them in a ShopProductBinding. onViewCreated fills that binding and makes the
 * click dismiss the dialog before it calls the listener's onAction.
 */
package app.clicklisteners

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ShopProductBinding
import com.proyecto.zapopanalcubo.R
import androidx.viewbinding.ViewBindings
import androidx.fragment.app.DialogFragment

class ConfirmationSingleButtonDialog :  DialogFragment() {

    /**
     * Kept only in memory. When it is null at onViewCreated, including after the system recreates
     * the fragment through its no-argument constructor, the dialog dismisses at once.
     */
    var data: SingleButtonDialogData? = null
    lateinit var binding: ShopProductBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = layoutInflater.inflate(R.layout.dialog_layout_confirmation_single_button, null, false)
        // Tracks the view being looked up so a missing one can be reported
        var id = R.id.btn_accept
        val acceptView = ViewBindings.findChildViewById<View>(view, R.id.btn_accept) as TextView?
        if (acceptView != null) {
            id = R.id.dialog_message
            val messageView = ViewBindings.findChildViewById<View>(view, R.id.dialog_message) as TextView?
            if (messageView != null) {
                id = R.id.dialog_title
                val titleView = ViewBindings.findChildViewById<View>(view, R.id.dialog_title) as TextView?
                if (titleView != null) {
                    id = R.id.linearLayout2
                    val layout = ViewBindings.findChildViewById<View>(view, R.id.linearLayout2) as LinearLayout?
                    if (layout != null) {
                        binding = ShopProductBinding(view as ConstraintLayout, acceptView, messageView, titleView, layout)
                        return binding.asConstraintLayout()
                    }
                }
            }
        }
        // Names the id set at the failing step. For example, it names dialog_message when
        // btn_accept exists but the message view does not.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog, which leaves the click handler
        // and the null-data dismiss as its ways to close here.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A local copy lets the null check smart-cast, which the mutable property data would not
        // allow.
        val da = data
        if (da != null){
            (binding.priceView as TextView).text = da.title
            (binding.imageView as TextView).text = da.message
            (binding.imageView as TextView).movementMethod= ScrollingMovementMethod()
            // When acceptText is null, the view keeps the text it already had.
            da.acceptText?.let{
                (binding.titleView as TextView).text = it
            }
            (binding.titleView as TextView).setOnClickListener { dismiss(); da.listener?.onAction() }
        }else
            dismiss()
    }

    companion object{
        const val TIME_SET_STAMPEDE = 0
    }

}
