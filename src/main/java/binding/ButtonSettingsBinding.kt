/*
 * Exposes a settings row's text and icon as typed fields, built only through bind on an already
 * inflated row.
 */
package binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

/** Binding of a settings row button (layout item_button_settings): its text and its arrow icon. */
class ButtonSettingsBinding(
    private val rootView: LinearLayout,
    @JvmField val ivSettingsItemButton: ImageView,
    @JvmField val tvSettingsItemButton: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * There is no missing-view message here: a null lookup is stopped only by Kotlin's null
         * check on the non-null constructor parameters.
         */
        @JvmStatic
        fun bind(view: View): ButtonSettingsBinding = ButtonSettingsBinding(
            view as LinearLayout, view.findViewById(R.id.iv_settings_item_button), view.findViewById(R.id.tv_settings_item_button)
        )
    }
}
