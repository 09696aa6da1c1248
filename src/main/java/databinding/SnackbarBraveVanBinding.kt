/*
 * Binds an already inflated snackbar layout and exposes its progress bar and percentage text.
 * There is no inflate, so the caller must supply the view.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

class SnackbarBraveVanBinding(
    private val rootView: LinearLayout,
    val snackbarBraveVanProgress: ProgressBar,
    val tvBraveVanSnackbarPercent: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): SnackbarBraveVanBinding = SnackbarBraveVanBinding(
            rootView as LinearLayout,
            find(rootView, R.id.snackbar_brave_van_progress),
            find(rootView, R.id.tv_brave_van_snackbar_percent),
        )

        /**
         * The elvis turns a child that findViewById cannot find into an exception naming the
         * resource, instead of leaving a null field.
         */
        private fun <T : View> find(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
