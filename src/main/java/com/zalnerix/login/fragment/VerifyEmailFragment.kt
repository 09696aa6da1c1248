/*
 * Runs an email verification screen. Its two buttons launch a check task and a resend task in the
 * view model's coroutine scope. The results come back only through two LiveData booleans that this
 * fragment observes: a confirmed check pops the destination, and a sent email disables the resend
 * button.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.proyecto.zapopanalcubo.R
import loginbinding.HeaderNotificationHistoryBinding
import app.login.VerifyViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.support.ChildFragmentAdapter

class VerifyEmailFragment : Fragment() {
    private lateinit var binding: HeaderNotificationHistoryBinding
    private lateinit var navController: NavController
    lateinit var adapter: ChildFragmentAdapter

    val viewModel: VerifyViewModel by viewModel()
    /**
     * Fires on each emailChecked value; false leaves the screen in place, so the user can run the
     * check again.
     */
    private val resultConfirm = Observer<Boolean> { isVerified ->
        if (isVerified) navController.navigateUp()
    }
    /**
     * Disables the resend button while newEmailSent is true, for example after a send, and enables
     * it again on false.
     */
    private val resultNewEmail = Observer<Boolean> { isSent ->
        binding.btnLoginSendNewEmail.isEnabled = !isSent
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HeaderNotificationHistoryBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The nav controller is set first because toolbar clicks and the observers use it, and
        // LiveData may deliver a held value as soon as observe is called.
        navController = view.findNavController()
        initToolbar()
        initListener()
        initAdapter()
        observers()
    }

    private fun observers() {
        viewModel.emailChecked.observe(viewLifecycleOwner, resultConfirm)
        viewModel.newEmailSent.observe(viewLifecycleOwner, resultNewEmail)
    }

    private fun initAdapter() {
        adapter = ChildFragmentAdapter(this.childFragmentManager)
    }

    private fun initListener() {
        binding.btnLoginVerifyEmail.setOnClickListener {
            // The task runs in viewModelScope, so it keeps going if the view is destroyed; its
            // result reaches the UI only through the observed LiveData.
            viewModel.viewModelScope.launch { app.login.CheckEmailTask(viewModel).run() }
        }
        binding.btnLoginSendNewEmail.setOnClickListener {
            viewModel.viewModelScope.launch { app.login.SendNewEmailTask(viewModel).run() }
        }
    }

    private fun initToolbar() {
        binding.toolbarComponent.getToolbarBinding().ivClose.setOnClickListener {
            navController.navigateUp()
        }
        binding.headerComponent.headerDoubleTextBinding.subtitleText.text = this.getString(R.string.txt_to_continue)
        binding.headerComponent.headerDoubleTextBinding.titleText.text = this.getString(R.string.txt_verify_email)
    }

    override fun onDestroyView() {
        viewModel.newEmailSent.removeObserver(resultNewEmail)
        viewModel.emailChecked.removeObserver(resultConfirm)
        super.onDestroyView()
    }
}
