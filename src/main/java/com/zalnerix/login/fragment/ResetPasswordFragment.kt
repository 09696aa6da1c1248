/*
 * Asks for an email address and sends a password-reset request through ResetPasswordViewModel.
 * onCreateView checks every required view and wraps them in a ProductsShopRowBinding whose
 * productLeft holds a HeaderNotificationHistoryBinding. onViewCreated must run after it and casts
 * back to reach the email field, while it finds the back icon and header texts directly by id.
 * After the submit button validates the field, three LiveData report back: sendingEmail shows the
 * confirmation or a field error, emailResult shows a snack on failure, and errorMessageRes shows a
 * snack for a string resource.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.ui.binding.ProductsShopRowBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.ui.ToolbarComponent
import com.zalnerix.common.ui.TrainigymLabel
import databinding.HeaderNotificationHistoryBinding
import login.listeners.ResetPasswordEditorListener
import login.listeners.ResetPasswordTextWatcher
import app.support.ChildFragmentAdapter
import app.login.ResetPasswordViewModel
import androidx.viewbinding.ViewBindings
import org.koin.android.ext.android.inject
import androidx.navigation.Navigation

class ResetPasswordFragment : Fragment() {

    /**
     * Created in onViewCreated and null before that.
     */
    var scope: ChildFragmentAdapter? = null

    private val viewModelLazy: Lazy<ResetPasswordViewModel> = inject()

    val viewModel by viewModelLazy
    /**
     * Assigned in onCreateView before onViewCreated reads it; it stays unset if onCreateView
     * throws.
     */
    lateinit var binding: ProductsShopRowBinding

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        Navigation.findNavController(view)

        scope = ChildFragmentAdapter(childFragmentManager)

        // These ids are looked up across the whole inflated layout rather than through the
        // binding.
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            Navigation.findNavController(view).navigateUp()
        }

        view.findViewById<TextView>(R.id.header_title_double_text).text =
            getString(R.string.txt_come_on)
        view.findViewById<TextView>(R.id.header_subtitle_double_text).text =
            getString(R.string.txt_recover_password)

        (binding.productLeft as HeaderNotificationHistoryBinding).etLoginEmailReset
            .addTextChangedListener(ResetPasswordTextWatcher(this))

        (binding.productLeft as HeaderNotificationHistoryBinding).etLoginEmailReset
            .setOnEditorActionListener(ResetPasswordEditorListener(this))

        (binding.contentView as Button).setOnClickListener {
            val emailField =
                (binding.productLeft as HeaderNotificationHistoryBinding).etLoginEmailReset
            // isNullOrEmpty does not trim, so a field holding only spaces skips this error and
            // goes on to the format check.
            if (emailField.text.isNullOrEmpty()) {
                emailField.error = getString(R.string.error_empty_email)
            } else {
                // The format check sees the untrimmed text, while the request below sends the
                // trimmed text, so surrounding spaces reach isCorrectEmail.
                if (emailField.text?.toString().isCorrectEmail()) {
                    viewModel.sendEmailToResetPassword(
                        email = emailField.text?.trim()?.toString().orEmpty(),
                    )
                } else {
                    emailField.error = getString(R.string.error_email)
                }
            }
        }
        viewModel.errorMessageRes.observe(viewLifecycleOwner, stateObserver)
        viewModel.emailResult.observe(viewLifecycleOwner, errorObserver)
        viewModel.sendingEmail.observe(viewLifecycleOwner, successObserver)
    }

    private val successObserver = Observer<Boolean?> { result ->
        val content = binding.productLeft as HeaderNotificationHistoryBinding
        // Only true shows the confirmation, which quotes the email field's current text; false and
        // null both put the recovery error on the field.
        result?.takeIf { it == true }?.let {
            content.tvLoginResetMessage.visibility = View.VISIBLE
            content.tvLoginResetMessage.text =
                getString(
                    R.string.txt_reset_password_message,
                    content.etLoginEmailReset.text,
                )
        } ?: run {
            content.etLoginEmailReset.error = getString(R.string.error_recover_password)
        }
    }

    private val stateObserver =
        Observer<Int?> {
            // A null resource id passes a null message to createSnack; a non-null id is resolved
            // to its string first.
            val errorCode = it?.let(::getString)
            createSnack(requireContext(), errorCode)
        }

    private val errorObserver =
        Observer<Pair<String, Boolean>?> { navEvent ->
            when (navEvent?.second) {
                // Only an explicit false in the second value shows the snack; true or a null pair
                // does nothing, and the first value is not read here.
                false -> {
                    createSnack(requireContext(), getString(R.string.error_recover_password))
                }
                else -> Unit
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_reset_password, container, false)

        // The button and the content container come first because the other views are looked up
        // inside the container, which must also be a NestedScrollView for the cast that builds the
        // binding.
        val btnLoginResetPassword = ViewBindings.findChildViewById<View>(view, R.id.btn_login_reset_password) as Button?
        val contentResetPassword = ViewBindings.findChildViewById<View>(view, R.id.content_reset_password) as View?
        val trainigymLabel = ViewBindings.findChildViewById<View>(view, R.id.trainigymLabel) as TrainigymLabel?

        if (btnLoginResetPassword == null || contentResetPassword == null) {
            // If both are missing, the button is the one named.
            val missingId: Int =
                if (btnLoginResetPassword == null) R.id.btn_login_reset_password else R.id.content_reset_password
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
        }

        val constraintLayout2 = ViewBindings.findChildViewById<View>(contentResetPassword, R.id.constraintLayout2) as ConstraintLayout?
        val etLoginEmailReset = ViewBindings.findChildViewById<View>(contentResetPassword, R.id.et_login_email_reset) as TextInputEditText?
        val etLoginEmailResetLayout = ViewBindings.findChildViewById<View>(contentResetPassword, R.id.et_login_email_reset_layout) as TextInputLayout?
        val headerComponent = ViewBindings.findChildViewById<View>(contentResetPassword, R.id.header_component) as HeaderDoubleText?
        val toolbarComponent = ViewBindings.findChildViewById<View>(contentResetPassword, R.id.toolbar_component) as ToolbarComponent?
        val tvLoginResetMessage = ViewBindings.findChildViewById<View>(contentResetPassword, R.id.tv_login_reset_message) as TextView?

        if (constraintLayout2 != null &&
            etLoginEmailReset != null &&
            etLoginEmailResetLayout != null &&
            headerComponent != null &&
            toolbarComponent != null &&
            tvLoginResetMessage != null &&
            trainigymLabel != null
        ) {
            // The first and the last argument select the layout variant of the shared binding classes.
            binding =
                ProductsShopRowBinding(
                    view as CoordinatorLayout,
                    btnLoginResetPassword,
                    HeaderNotificationHistoryBinding(
                        0,
                        constraintLayout2,
                        etLoginEmailReset,
                        etLoginEmailResetLayout,
                        headerComponent,
                        tvLoginResetMessage,
                        contentResetPassword as NestedScrollView,
                        toolbarComponent,
                    ),
                    trainigymLabel,
                    7,
                )
        } else {
            // The first null in this order is reported; with the email field and its layout both
            // missing, et_login_email_reset is named.
            val missingId: Int =
                when {
                    constraintLayout2 == null -> R.id.constraintLayout2
                    etLoginEmailReset == null -> R.id.et_login_email_reset
                    etLoginEmailResetLayout == null -> R.id.et_login_email_reset_layout
                    headerComponent == null -> R.id.header_component
                    toolbarComponent == null -> R.id.toolbar_component
                    tvLoginResetMessage == null -> R.id.tv_login_reset_message
                    else -> R.id.trainigymLabel
                }
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
        }
        // The inflated view is returned directly; it is the same CoordinatorLayout given to the
        // binding as its root.
        return view
    }

    override fun onDestroyView() {
        // Each observer property is attached again under a new view lifecycle owner in the next
        // onViewCreated, which LiveData allows only once it has been detached.
        viewModel.errorMessageRes.removeObserver(stateObserver)
        viewModel.emailResult.removeObserver(errorObserver)
        viewModel.sendingEmail.removeObserver(successObserver)
        super.onDestroyView()
    }
}
