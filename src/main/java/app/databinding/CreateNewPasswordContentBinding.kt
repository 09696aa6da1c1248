/*
 * A hand-written ViewBinding that only holds views passed in by its caller: a CoordinatorLayout
 * root, a button, two text inputs with their layouts, a label and a text view. It does no
 * inflation or view lookup itself.
 */
package app.databinding

import android.widget.Button
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zalnerix.common.ui.TrainigymLabel

/** Binding of the sign-in form (layout fragment_login), built by LoginFragment. */
class CreateNewPasswordContentBinding(
    private val rootView: CoordinatorLayout,
    val signInButton: Button,
    val passwordInput: TextInputEditText,
    val passwordLayout: TextInputLayout,
    val secondaryField: TextInputEditText,
    val secondaryInputLayout: TextInputLayout,
    val trainigymLabel: TrainigymLabel,
    val forgotPasswordText: TextView,
) : ViewBinding {
    /**
     * The root is returned typed as CoordinatorLayout, narrowing the View type that ViewBinding
     * declares.
     */
    override fun getRoot(): CoordinatorLayout = rootView
}
