/*
 * Wraps an inflated sign-up form: bind finds the ten views by id and stops at the first one
 * missing. The binding then exposes several of them a second time under extra names, and each
 * alias is the very same view object.
 */
package app.ui.binding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.proyecto.zapopanalcubo.R

/** Binding of the sign-up form (layout fragment_register). */
class FragmentRegisterBinding(
    private val rootView: ScrollView,
    val spinnerSignUp: EditText,
    val etLoginSignUpName: TextInputEditText,
    val etLoginSignUpLastname: TextInputEditText,
    val etLoginSignUpDirection: TextInputEditText,
    val etLoginSignUpNif: TextInputEditText,
    val etLoginSignUpCountryCode: TextInputEditText,
    val etLoginSignUpNumberPhone: TextInputEditText,
    val etLoginSignUpEmail: TextInputEditText,
    val etLoginSignUpPass: TextInputEditText,
    val btnNext: Button,
) : ViewBinding {
    override fun getRoot(): ScrollView = rootView

    // The names the sign-up dispatcher reads; the fields themselves carry their errors.
    @JvmField val emailInput: TextInputEditText = etLoginSignUpEmail
    @JvmField val nifInput: TextInputEditText = etLoginSignUpNif
    @JvmField val passwordInput: TextInputEditText = etLoginSignUpPass
    /**
     * emailInputLayout, passwordInputLayout and nifInputLayout are the input fields themselves
     * widened to TextView, not separate containers, so setError through them marks the field
     * directly.
     */
    @JvmField val emailInputLayout: TextView = etLoginSignUpEmail
    @JvmField val passwordInputLayout: TextView = etLoginSignUpPass
    @JvmField val nifInputLayout: TextView = etLoginSignUpNif
    /**
     * centerInputLayout is the spinner_sign_up EditText, not a spinner widget.
     */
    @JvmField val centerInputLayout: TextView = spinnerSignUp
    /**
     * registerButton is btn_next seen as a plain View, so it offers no Button-specific calls.
     */
    @JvmField val registerButton: View = btnNext

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentRegisterBinding {
            // The generic T is unchecked, so a view of the wrong class passes here and fails with
            // ClassCastException at the typed constructor argument.
            fun <T : View> need(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // rootView as ScrollView is the first argument, so a wrong root throws
            // ClassCastException before any child lookup.
            return FragmentRegisterBinding(
                rootView as ScrollView,
                need(R.id.spinner_sign_up),
                need(R.id.et_login_sign_up_name),
                need(R.id.et_login_sign_up_lastname),
                need(R.id.et_login_sign_up_direction),
                need(R.id.et_login_sign_up_nif),
                need(R.id.et_login_sign_up_country_code),
                need(R.id.et_login_sign_up_number_phone),
                need(R.id.et_login_sign_up_email),
                need(R.id.et_login_sign_up_pass),
                need(R.id.btn_next),
            )
        }
    }
}
