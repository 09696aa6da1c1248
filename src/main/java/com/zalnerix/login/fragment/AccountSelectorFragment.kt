/*
 * Lists the accounts held by the view model, lets the user pick one and submit it, then moves to
 * whichever login step the view model reports. onCreateView builds the binding by hand and must
 * run first, because onViewCreated reads it to fill the list and wire the button. A row tap
 * reaches onAccountSelected, which stores the account and enables the button. The button hands
 * that account to addAccount, and the answer comes back through navigationEvent to an observer
 * that picks a navigation action.
 */
package com.zalnerix.login.fragment

import app.adapters.AccountSelectorAdapter
import app.adapters.AccountSelectorListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemRowDoubleBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.login.Account
import mapper.AccountItemMapper
import app.support.ChildFragmentAdapter
import app.login.AccountSelectorViewModel
import app.navigation.LoginDestination
import androidx.viewbinding.ViewBindings
import androidx.navigation.NavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.navigation.fragment.findNavController

/**
 * Passed as the listener into AccountSelectorAdapter, so row taps arrive in onAccountSelected.
 */
class AccountSelectorFragment : Fragment(), AccountSelectorListener {

    /**
     * Looked up on first use, which happens inside the observer, so the view is already attached
     * to its navigation host by then.
     */
    private val scopeLazy: Lazy<NavController> = lazy { findNavController() }

    // The Koin scope is resolved when the fragment is created, the view model on first access.
    private val viewModelLazy: Lazy<AccountSelectorViewModel> = viewModel()
    private val scope by scopeLazy
    val viewModel by viewModelLazy
    private lateinit var binding: ItemRowDoubleBinding

    /**
     * Stays null until a row is tapped; while it is null the submit button does nothing.
     */
    private var selectedAccount: Account? = null

    private val childAdapterLazy = lazy {
        ChildFragmentAdapter(childFragmentManager)
    }
    private val childAdapter by childAdapterLazy

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        viewModel.accounts.let {
            // With no accounts the list gets no adapter at all and stays empty.
            if (it.isNotEmpty()) {
                (binding.secondView as RecyclerView).adapter = AccountSelectorAdapter(
                    AccountItemMapper.mapAccounts(viewModel.accounts),
                    this,
                )
            }
        }

        (binding.firstView as Button).setOnClickListener {
            if (selectedAccount != null) {
                // A var property cannot be smart-cast, hence the !! after the null check.
                viewModel.addAccount(selectedAccount!!)
            }
        }
        // selectedAccountObserver is declared further down, but it is a property set when the
        // fragment is constructed, so it already exists here.
        viewModel.navigationEvent.observe(
            viewLifecycleOwner,
            selectedAccountObserver,
        )
    }

    override fun onAccountSelected(account: Account) {
        // A later tap replaces the earlier choice, so the button submits only the last one.
        selectedAccount = account
        (binding.firstView as Button).isEnabled = true
    }

    private val selectedAccountObserver =
        Observer<LoginDestination?> {
            // The step that the chosen account's settings decided; home is another activity.
            val action = when (it) {
                LoginDestination.CHANGE_PASSWORD -> R.id.action_selectorAccount_createNewPasswordFragment
                LoginDestination.TERMS_CONDITION -> R.id.action_selectorAccount_termsConditionsFragment
                LoginDestination.INDUCTION -> R.id.action_selectorAccount_inductionQuestionnaireFragment
                LoginDestination.VERIFY_EMAIL -> R.id.action_selectorAccount_to_verifyEmail
                LoginDestination.HOME -> R.id.action_selectorAccount_to_homeActivity
                else -> null
            }
            // The new-password form sends the new password under the session of the account just chosen
            val args = if (it == LoginDestination.CHANGE_PASSWORD) newPasswordArgs(requireContext()) else null
            // Nothing happens when the action is null, which covers a null or unmapped event, or
            // when the current destination has no such action, for example once the graph has
            // already left the selector; NavController.navigate would otherwise throw for an
            // action it cannot find.
            if (action != null && scope.currentDestination?.getAction(action) != null) scope.navigate(action, args)
            // HOME also closes the hosting activity, even when the navigate call above was
            // skipped.
            if (it == LoginDestination.HOME) activity?.finish()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = layoutInflater.inflate(
            R.layout.fragment_account_selector,
            container,
            false,
        )

        val btnLoginAccessToAccount = ViewBindings.findChildViewById<View>(view, R.id.btn_login_access_to_account) as Button?
        val layoutButtonAccountSelector = ViewBindings.findChildViewById<View>(view, R.id.layout_button_account_selector) as FrameLayout?
        val rvAccountSelector = ViewBindings.findChildViewById<View>(view, R.id.rv_account_selector) as RecyclerView?

        if (btnLoginAccessToAccount != null &&
            layoutButtonAccountSelector != null &&
            rvAccountSelector != null
        ) {
            // The last argument selects the layout variant of the shared binding class.
            binding = ItemRowDoubleBinding(
                view as CoordinatorLayout,
                btnLoginAccessToAccount,
                layoutButtonAccountSelector,
                rvAccountSelector,
                6,
            )
        } else {
            // Only the first missing view in this order is named; if both the button and the list
            // are absent, the message names the button.
            val missingId: Int = when {
                btnLoginAccessToAccount == null -> R.id.btn_login_access_to_account
                layoutButtonAccountSelector == null -> R.id.layout_button_account_selector
                else -> R.id.rv_account_selector
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
        }

        return binding.requireCoordinatorLayout()
    }

    override fun onDestroyView() {
        // The same observer instance is reused for every new view, and LiveData rejects one
        // observer under two lifecycle owners, so it is detached here.
        viewModel.navigationEvent.removeObserver(selectedAccountObserver)
        super.onDestroyView()
    }
}
