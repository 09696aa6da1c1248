/*
 * Builds the sign-in screen and wires it to LoginViewModel. onCreateView looks up each required
 * view in fragment_login and fills `binding`; onViewCreated then attaches listeners and observers,
 * so it depends on that binding already existing. Typing in either field re-checks whether the
 * sign-in button may be enabled. A click hands the field values to loginList in the view model's
 * scope. The view model answers through navigationEvent, which navigate turns into a navigation
 * action, and through errorMessage, which is shown on the password layout.
 */
package login.listeners

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import app.databinding.CreateNewPasswordContentBinding
import app.login.LoginViewModel
import app.support.ChildFragmentAdapter
import androidx.navigation.NavController
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.ui.TrainigymLabel
import androidx.viewbinding.ViewBindings
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.viewModelScope
import app.login.loginList
import app.navigation.LoginDestination
import kotlinx.coroutines.launch

class LoginFragment : Fragment() {

    /**
     * Provided through Koin's viewModel delegate, so it survives configuration changes while this
     * fragment stays.
     */
    private val loginViewModel: LoginViewModel by viewModel()
    /**
     * Set in onViewCreated. The forgot-password click and navigate both read it, so neither may
     * run earlier.
     */
    lateinit var navController: NavController
    lateinit var pagerAdapter: ChildFragmentAdapter
    /**
     * Assigned only when onCreateView finds every required view. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CreateNewPasswordContentBinding

    /**
     * A single instance is attached to both fields, so an edit to either one re-evaluates the
     * pair.
     */
    private val fieldsWatcher: TextWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            val signInButton = binding.signInButton
            if (signInButton != null) {
                // Both fields must be non-empty. For example, username "ana" with an empty
                // password disables the button. The username is not trimmed here, so "  " counts
                // as filled.
                val enabledButton = binding.secondaryField.text.toString().isNotEmpty() &&
                        binding.passwordInput.text.toString().isNotEmpty()
                signInButton.isEnabled = enabledButton
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        navController = findNavController()

        // Tied to viewLifecycleOwner, so events stop reaching `binding` once this view is
        // destroyed.
        loginViewModel.navigationEvent.observe(viewLifecycleOwner, ::navigate)
        loginViewModel.errorMessage.observe(viewLifecycleOwner, ::showErrorMessage)
        // The username is trimmed but the password is sent exactly as typed. Launching in
        // viewModelScope lets the call continue after this view goes away.
        binding.signInButton.setOnClickListener { _ ->
            loginViewModel.viewModelScope.launch { loginList(loginViewModel, binding.secondaryField.text.toString().trim(), binding.passwordInput.text.toString()) } }

        binding.secondaryField.addTextChangedListener(fieldsWatcher)
        binding.passwordInput.addTextChangedListener(fieldsWatcher)
        // navigate throws IllegalArgumentException when the current destination has no such
        // action, for example on a second tap after leaving. The check skips the call in that
        // case.
        binding.forgotPasswordText.setOnClickListener{
            if (navController.currentDestination?.getAction(R.id.action_login_resetPasswordFragment) != null) navController.navigate(R.id.action_login_resetPasswordFragment)
        }

        // Masks the typed characters regardless of the input type set in the layout.
        binding.passwordInput.transformationMethod = PasswordTransformationMethod()
        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        // Logs a parameterless "login" event each time the view is created, including on
        // recreation.
        firebaseAnalytics.logEvent("login", null)

        pagerAdapter = ChildFragmentAdapter(childFragmentManager)
    }

    /**
     * Inflates fragment_login without attaching it, then looks up each required view in a fixed
     * order. It builds the binding only if all of them exist, and otherwise throws a
     * NullPointerException naming the first view that is missing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = layoutInflater.inflate(R.layout.fragment_login, container, false)

        // Id of the first required view that could not be found
        var missingId = R.id.btn_login_sign_in
        val signInButton = ViewBindings.findChildViewById<View>(root, R.id.btn_login_sign_in) as Button?
        if (signInButton != null) {
            missingId = R.id.et_login_password
            val passwordInput = ViewBindings.findChildViewById<View>(root, R.id.et_login_password) as TextInputEditText?
            if (passwordInput != null) {
                missingId = R.id.et_login_password_layout
                val passwordLayout = ViewBindings.findChildViewById<View>(root, R.id.et_login_password_layout) as TextInputLayout?
                if (passwordLayout != null) {
                    missingId = R.id.et_login_username
                    val secondaryField = ViewBindings.findChildViewById<View>(root, R.id.et_login_username) as TextInputEditText?
                    if (secondaryField != null) {
                        missingId = R.id.et_login_username_layout
                        val secondaryInputLayout = ViewBindings.findChildViewById<View>(root, R.id.et_login_username_layout) as TextInputLayout?
                        if (secondaryInputLayout != null) {
                            // Throws ClassCastException if the layout's root is not a
                            // CoordinatorLayout.
                            val rootLayout = root as CoordinatorLayout
                            // Unlike the earlier lookups, the last two set missingId only after a
                            // failure (in the else branch and after the inner if). For example, a
                            // null forgotPasswordText falls through to
                            // tv_login_forgotten_password.
                            val trainigymLabel = ViewBindings.findChildViewById<View>(root, R.id.trainigymLabel) as TrainigymLabel?
                            if (trainigymLabel != null) {
                                val forgotPasswordText = ViewBindings.findChildViewById<View>(root, R.id.tv_login_forgotten_password) as TextView?
                                if (forgotPasswordText != null) {
                                    binding = CreateNewPasswordContentBinding(
                                        rootLayout,
                                        signInButton,
                                        passwordInput,
                                        passwordLayout,
                                        secondaryField,
                                        secondaryInputLayout,
                                        trainigymLabel,
                                        forgotPasswordText
                                    )
                                    return rootLayout
                                }
                                missingId = R.id.tv_login_forgotten_password
                            } else {
                                missingId = R.id.trainigymLabel
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the "package:type/entry" form, which makes the message readable.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /** Goes on to the step that sign-in decided; home is another activity, which replaces this one. */
    private fun navigate(destination: LoginDestination?) {
        // A null destination returns before any navigation. Every other LoginDestination shown
        // maps to exactly one action id.
        val action = when (destination) {
            LoginDestination.SELECTOR_ACCOUNT -> R.id.action_nav_to_account_selector
            LoginDestination.CHANGE_PASSWORD -> R.id.action_login_to_createNewPassword
            LoginDestination.TERMS_CONDITION -> R.id.action_login_to_termsConditions
            LoginDestination.INDUCTION -> R.id.action_login_to_inductionForm
            LoginDestination.VERIFY_EMAIL -> R.id.action_login_to_verifyEmail
            LoginDestination.HOME -> R.id.action_login_to_homeActivity
            null -> return
        }
        // The new-password form sends the new password under the session just opened
        val args = if (destination == LoginDestination.CHANGE_PASSWORD) com.zalnerix.login.fragment.newPasswordArgs(requireContext()) else null
        // Uses the same guard as the forgot-password link, so a repeated or stale event does not
        // throw.
        if (navController.currentDestination?.getAction(action) != null) navController.navigate(action, args)
        if (destination == LoginDestination.HOME) activity?.finish()
    }

    private fun showErrorMessage(message: String?) {
        // A null message clears any error currently shown under the password field.
        binding.passwordLayout.error = message
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
