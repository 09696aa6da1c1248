/*
 * Shows a two-field form for a new password and sends it to ChangePasswordViewModel with a
 * temporary token read from the fragment arguments. onCreateView looks up every required view and
 * wraps them in an OptionItemBinding whose iconView holds a CreateNewPasswordContentBinding.
 * onViewCreated casts back to that content binding to set masking, the header text, the text
 * watchers and the submit handler. The submit handler runs its checks in a fixed order and stops
 * at the first failure, setting errors on the fields. Results come back through passwordChanged,
 * which leads to the login graph on success, and through navigationEvent, which shows snack
 * messages.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.ui.binding.OptionItemBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.ui.ToolbarComponent
import com.zalnerix.common.ui.TrainigymLabel
import databinding.CreateNewPasswordContentBinding
import login.listeners.PasswordErrorClearWatcher
import login.listeners.PasswordLengthWatcher
import app.support.ChildFragmentAdapter
import app.login.ChangePasswordViewModel
import androidx.viewbinding.ViewBindings
import androidx.navigation.NavController
import org.koin.android.ext.android.inject
import androidx.navigation.Navigation

class CreateNewPasswordFragment : Fragment() {

    /**
     * Null until onViewCreated, so the back button reaches navigateUp through a safe call.
     */
    var scope: NavController? = null
    private val viewModelLazy: Lazy<ChangePasswordViewModel> = inject()

    val viewModel by viewModelLazy
    var childAdapter: ChildFragmentAdapter? = null
    /**
     * Assigned in onCreateView, which runs before onViewCreated; if onCreateView throws for a
     * missing view, it is never set.
     */
    lateinit var binding: OptionItemBinding

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        scope = Navigation.findNavController(view)

        childAdapter = ChildFragmentAdapter(childFragmentManager)

        (binding.iconView as CreateNewPasswordContentBinding).etLoginNewPassword.transformationMethod =
            PasswordTransformationMethod()
        (binding.iconView as CreateNewPasswordContentBinding).etLoginRepeatNewPassword.transformationMethod =
            PasswordTransformationMethod()

        (binding.iconView as CreateNewPasswordContentBinding).toolbarComponent
            .getToolbarBinding().ivBack.setOnClickListener {
                scope?.navigateUp()
            }

        (binding.iconView as CreateNewPasswordContentBinding).headerComponent
            .headerDoubleTextBinding.titleText.text = getString(R.string.txt_you_must)
        (binding.iconView as CreateNewPasswordContentBinding).headerComponent
            .headerDoubleTextBinding.subtitleText.text = getString(
                R.string.txt_create_new_password,
            )

        (binding.iconView as CreateNewPasswordContentBinding).etLoginNewPassword.addTextChangedListener(
            PasswordLengthWatcher(this),
        )

        (binding.iconView as CreateNewPasswordContentBinding).etLoginRepeatNewPassword.addTextChangedListener(
            PasswordErrorClearWatcher(
                this,
            ),
        )

        (binding.cardView as Button).setOnClickListener {
            // Checks run in this order and each failing one returns early: length, empty first
            // field, empty second field, any error still shown, then equality; the request is sent
            // only when all of them pass.
            val content = binding.iconView as CreateNewPasswordContentBinding
            if (content.etLoginNewPassword.text?.length?.let { it < 8 } == true &&
                content.etLoginRepeatNewPassword.text?.length?.let { it < 8 } == true
            ) {
                content.etLoginNewPassword.error = this@CreateNewPasswordFragment.getString(
                    R.string.txt_password_error,
                )
                content.etLoginRepeatNewPassword.error = this@CreateNewPasswordFragment.getString(
                    R.string.txt_password_error,
                )
                return@setOnClickListener
            }

            // Reached only when the length check above let the input through, for example when the
            // first field is empty and the second holds 8 or more characters.
            if (content.etLoginNewPassword.text?.isEmpty() == true) {
                content.etLoginNewPassword.error = this@CreateNewPasswordFragment.getString(
                    R.string.error_empty_password,
                )
                return@setOnClickListener
            }

            // Mirrors the check above for the repeat field, which can be empty here only if the
            // first field has at least 8 characters.
            if (content.etLoginRepeatNewPassword.text?.isEmpty() == true) {
                content.etLoginRepeatNewPassword.error = this@CreateNewPasswordFragment.getString(
                    R.string.error_empty_password,
                )
                return@setOnClickListener
            }

            // An error still shown on either field blocks the request here, whatever set it, and
            // no new message is added.
            if (content.etLoginNewPassword.error != null || content.etLoginRepeatNewPassword.error != null) {
                return@setOnClickListener
            }

            // The full texts are compared without trimming, so "abcdefgh" and "abcdefgh " count as
            // different and both fields get the mismatch message.
            if (content.etLoginNewPassword.text?.toString() != content.etLoginRepeatNewPassword.text?.toString()) {
                content.etLoginNewPassword.error = this@CreateNewPasswordFragment.getString(
                    R.string.txt_password_dont_match,
                )
                content.etLoginRepeatNewPassword.error = this@CreateNewPasswordFragment.getString(
                    R.string.txt_password_dont_match,
                )
                return@setOnClickListener
            }

            // Without a string under TEMP_TOKEN in the arguments the tap ends silently; the
            // password is sent as typed, and orEmpty only covers a null text.
            arguments?.getString(TEMP_TOKEN)?.let { tempToken ->
                viewModel.changePassword(
                    tempToken = tempToken,
                    pass = content.etLoginNewPassword.text?.toString().orEmpty(),
                )
            }
        }

        viewModel.passwordChanged.observe(viewLifecycleOwner, passwordStateObserver)
        viewModel.navigationEvent.observe(viewLifecycleOwner, errorObserver)
    }

    private val passwordStateObserver =
        Observer<PasswordState?> {
            // Only the success state acts; every other state, and null, is ignored and leaves the
            // user on the form.
            if (it is PasswordState.PasswordChangeSuccess) {
                // The generated direction leaves this graph for the login graph and carries
                // CredentialProvider.NONE as its argument.
                CreateNewPasswordFragmentDirections.createNewPasswordNavGraphToLoginNavGraph(
                    CredentialProvider.NONE,
                ).let { direction ->
                    scope?.navigate(direction)
                }
            }
        }

    private val errorObserver =
        Observer<NavigationEvent?> { navEvent ->
            when (navEvent) {
                is NavigationEvent.ShowSnackMessage -> {
                    // Only snack events are handled; any other navigation event from the view
                    // model is ignored here.
                    createSnack(requireContext(), navEvent.message)
                }
                else -> Unit
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view =
            layoutInflater.inflate(R.layout.fragment_create_new_password, container, false)

        // The button and the content container are checked first because the remaining views are
        // searched inside the container, which must also be a RelativeLayout or the cast that
        // builds the binding throws.
        val contentCreateNewPassword = ViewBindings.findChildViewById<View>(view, R.id.content_create_new_password) as View?
        val btnLoginCreateNewPassword =
            ViewBindings.findChildViewById<View>(view, R.id.btn_login_create_new_password) as Button?
        val trainigymLabel = ViewBindings.findChildViewById<View>(view, R.id.trainigymLabel) as TrainigymLabel?

        if (btnLoginCreateNewPassword == null || contentCreateNewPassword == null) {
            // When both are missing, the button is the one named in the message.
            val missingId: Int =
                if (btnLoginCreateNewPassword == null) {
                    R.id.btn_login_create_new_password
                } else {
                    R.id.content_create_new_password
                }
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
        }

        val scrollView = ViewBindings.findChildViewById<View>(contentCreateNewPassword, R.id.scrollView) as NestedScrollView?
        val etLoginNewPassword =
            ViewBindings.findChildViewById<View>(contentCreateNewPassword, R.id.et_login_new_password) as TextInputEditText?
        val etLoginNewPasswordLayout =
            ViewBindings.findChildViewById<View>(contentCreateNewPassword, R.id.et_login_new_password_layout) as TextInputLayout?
        val etLoginRepeatNewPassword =
            ViewBindings.findChildViewById<View>(contentCreateNewPassword, R.id.et_login_repeat_new_password) as TextInputEditText?
        val etLoginRepeatNewPasswordLayout =
            ViewBindings.findChildViewById<View>(contentCreateNewPassword, R.id.et_login_repeat_new_password_layout) as TextInputLayout?
        val headerComponent =
            ViewBindings.findChildViewById<View>(contentCreateNewPassword, R.id.headerComponent) as HeaderDoubleText?

        val toolbarComponent =
            ViewBindings.findChildViewById<View>(contentCreateNewPassword, R.id.toolbar_component) as ToolbarComponent?
        val tvLoginCreateNewPasswordDesciption =
            ViewBindings.findChildViewById<View>(contentCreateNewPassword, R.id.tv_login_create_new_password_desciption) as AppCompatTextView?

        if (
            etLoginNewPassword != null &&
            etLoginNewPasswordLayout != null &&
            etLoginRepeatNewPassword != null &&
            etLoginRepeatNewPasswordLayout != null &&
            headerComponent != null &&
            scrollView != null &&
            toolbarComponent != null &&
            tvLoginCreateNewPasswordDesciption != null &&
            trainigymLabel != null
        ) {
            // The last argument selects the layout variant of the shared binding class.
            binding =
                OptionItemBinding(
                    view as CoordinatorLayout,
                    btnLoginCreateNewPassword,
                    CreateNewPasswordContentBinding(
                        contentCreateNewPassword as RelativeLayout,
                        etLoginNewPassword,
                        etLoginNewPasswordLayout,
                        etLoginRepeatNewPassword,
                        etLoginRepeatNewPasswordLayout,
                        headerComponent,
                        toolbarComponent,
                        tvLoginCreateNewPasswordDesciption,
                    ),
                    trainigymLabel,
                    2,
                )
        } else {
            // The first null in this order decides the message; with both the header and the
            // toolbar missing, headerComponent is named.
            val missingId: Int = when {
                etLoginNewPassword == null -> R.id.et_login_new_password
                etLoginNewPasswordLayout == null -> R.id.et_login_new_password_layout
                etLoginRepeatNewPassword == null -> R.id.et_login_repeat_new_password
                etLoginRepeatNewPasswordLayout == null -> R.id.et_login_repeat_new_password_layout
                headerComponent == null -> R.id.headerComponent
                scrollView == null -> R.id.scrollView
                toolbarComponent == null -> R.id.toolbar_component
                tvLoginCreateNewPasswordDesciption == null -> R.id.tv_login_create_new_password_desciption
                else -> R.id.trainigymLabel
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
        }
        // Returns the inflated view itself, which is the same CoordinatorLayout handed to the
        // binding as its root.
        return view
    }

    override fun onDestroyView() {
        // The observer properties outlive each view and are attached again in the next
        // onViewCreated under a new view lifecycle owner, which LiveData allows only once they are
        // detached.
        viewModel.passwordChanged.removeObserver(passwordStateObserver)
        viewModel.navigationEvent.removeObserver(errorObserver)

        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
