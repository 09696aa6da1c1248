/*
 * Wraps the inflated personal-information settings layout so callers reach its toolbar and two
 * text fields as typed properties. inflate inflates the layout and hands the result to bind, which
 * looks up each child by id. A missing child throws an exception naming the resource, so a layout
 * mismatch fails when binding rather than later.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.ui.ToolbarComponent

/** Binding of fragment_personal_information_settings: the member's birth date and gender, read-only. */
class PersonalInformationSettingsBinding(
    private val rootView: LinearLayout,
    @JvmField val toolbarComponent: ToolbarComponent,
    @JvmField val etDateOfBirth: TextInputEditText,
    @JvmField val etGender: TextInputEditText
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): PersonalInformationSettingsBinding =
            bind(inflater.inflate(R.layout.fragment_personal_information_settings, parent, attachToParent))

        /**
         * The root must be a LinearLayout; any other view throws ClassCastException before the
         * children are looked up.
         */
        @JvmStatic
        fun bind(view: View): PersonalInformationSettingsBinding = PersonalInformationSettingsBinding(
            view as LinearLayout,
            view.required(R.id.toolbar_component),
            view.required(R.id.et_date_of_birth),
            view.required(R.id.et_gender)
        )
    }
}

private fun <T : View> View.required(id: Int): T = ViewBindings.findChildViewById<T>(this, id)
    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
