/*
 * Inflates the account list's header layout and keeps only its LinearLayout root; no child views
 * are looked up.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

/** Binding of the account list's header (layout header_account_selector). */
class HeaderAccountSelectorBinding(private val rootView: LinearLayout) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HeaderAccountSelectorBinding {
            // Inflated with attachToRoot false and added by hand, so a null parent leaves the
            // header unattached rather than failing. A root that is not a LinearLayout throws
            // ClassCastException.
            val root = inflater.inflate(R.layout.header_account_selector, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return HeaderAccountSelectorBinding(root)
        }
    }
}
