/*
 * Inflates or wraps the ad dialog's layout and checks that its three child views exist. inflate
 * defers to bind, which fails with the missing view's resource name before it casts the root to
 * CoordinatorLayout.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.ui.ToolbarComponent

/** The blocking ad dialog: its toolbar with the close button, the ad's image and its call-to-action text. */
class DialogCommercialBinding(
    private val rootView: CoordinatorLayout,
    val toolbar: ToolbarComponent,
    val ivCommercial: ImageView,
    val headerText: TextView,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogCommercialBinding {
            // The parent only supplies layout params here and the adding is done by hand below, so
            // a null parent with attachToParent true is simply left unattached.
            val root = inflater.inflate(R.layout.dialog_commercial, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): DialogCommercialBinding {
            // Each lookup throws at once, so the exception names the first missing view in
            // toolbar, image, text order.
            val toolbar = ViewBindings.findChildViewById<ToolbarComponent>(rootView, R.id.toolbar_commercial)
                ?: throw missing(rootView, R.id.toolbar_commercial)
            val image = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_commercial)
                ?: throw missing(rootView, R.id.iv_commercial)
            val text = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_commercial_cta)
                ?: throw missing(rootView, R.id.tv_commercial_cta)
            // The cast comes after the lookups, so a wrong root type shows up as
            // ClassCastException only when every child was found.
            return DialogCommercialBinding(rootView as CoordinatorLayout, toolbar, image, text)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
