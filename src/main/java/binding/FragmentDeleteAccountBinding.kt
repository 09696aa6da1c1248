/*
 * Binds the delete account layout and exposes its toolbar, texts, button row and progress bar.
 * inflate and bind are both @JvmStatic, and inflate also has @JvmOverloads, so Java code can call
 * it with one, two or three arguments. Each view is found through the file-private required
 * extension, which throws with the resource name when a lookup fails.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.ui.ToolbarComponent

/** Binding of fragment_delete_account: the explanation, the delete button (shown only for accounts registered in the app) and its spinner. */
class FragmentDeleteAccountBinding(
    private val rootView: LinearLayout,
    @JvmField val toolbarComponent: ToolbarComponent,
    @JvmField val tvDeleteAccountTitle: TextView,
    @JvmField val tvDeleteAccountMessage: TextView,
    @JvmField val layoutButtonDeleteAccount: LinearLayout,
    @JvmField val btnDeleteAccount: Button,
    @JvmField val progressBarLoading: ProgressBar
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentDeleteAccountBinding =
            bind(inflater.inflate(R.layout.fragment_delete_account, parent, attachToParent))

        @JvmStatic
        fun bind(view: View): FragmentDeleteAccountBinding = FragmentDeleteAccountBinding(
            view as LinearLayout,
            view.required(R.id.toolbar_component),
            view.required(R.id.tv_delete_account_title),
            view.required(R.id.tv_delete_account_message),
            view.required(R.id.layout_button_delete_account),
            view.required(R.id.btn_delete_account),
            view.required(R.id.progressBar_loading)
        )
    }
}

/**
 * Relies on ViewBindings.findChildViewById, which looks only among the view's children, so an id
 * placed on the root itself is not found. A failed lookup throws a NullPointerException naming the
 * resource.
 */
private fun <T : View> View.required(id: Int): T = ViewBindings.findChildViewById<T>(this, id)
    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
