/*
 * Inflates one account row and finds its six views: the clickable row, the image, the user and
 * center texts, the radio button and the separator. The first view missing ends inflate with its
 * resource name.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

/** Binding of one account row (layout item_account_selector). */
class ItemAccountSelectorBinding(
    private val rootView: LinearLayout,
    val itemLoginClickAccountSelector: LinearLayout,
    val ivLoginAccountSelector: ImageView,
    val tvLoginNameUserAccountSelector: TextView,
    val tvLoginNameCenterAccountSelector: TextView,
    val rbLoginAccountSelector: RadioButton,
    val separatorAccountSelector: View,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemAccountSelectorBinding {
            val rootView = inflater.inflate(R.layout.item_account_selector, parent, false)
            // The row is added before the lookups, and adding is skipped for a null parent.
            // Because it is inflated with attachToRoot false, the parent still supplies layout
            // params.
            if (attachToParent) parent?.addView(rootView)
            fun <T : View> need(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // The root cast runs first, so a root that is not a LinearLayout throws
            // ClassCastException before any child is looked up.
            return ItemAccountSelectorBinding(
                rootView as LinearLayout, need(R.id.item_login_click_account_selector), need(R.id.iv_login_account_selector),
                need(R.id.tv_login_name_user_account_selector), need(R.id.tv_login_name_center_account_selector),
                need(R.id.rb_login_account_selector), need(R.id.separator_account_selector)
            )
        }
    }
}
