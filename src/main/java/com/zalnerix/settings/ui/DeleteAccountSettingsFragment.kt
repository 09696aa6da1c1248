/*
 * Shows the delete-account screen and picks its content from the sign-up type in the stored
 * personal data: either a delete button or a message with the button hidden. onViewCreated sets up
 * the back arrow, the message, the button and the subscription of deleteAccountObserver to
 * deleteAccountResult. A tap hides the keyboard, starts deletion in the view model and shows a
 * spinner. The observer hides the spinner and shows an error or success notice, and the success
 * notice carries a callback that sends a broadcast limited to this app. onDestroyView removes the
 * observer.
 */
package com.zalnerix.settings.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import binding.FragmentDeleteAccountBinding
import com.proyecto.zapopanalcubo.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.wallet.visible
import settings.viewmodel.DeleteAccountViewModel

class DeleteAccountSettingsFragment : Fragment() {
    companion object {
        const val INITIAL_VALUE = 0
    }

    private val viewModel: DeleteAccountViewModel by viewModel()

    private lateinit var binding: FragmentDeleteAccountBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeleteAccountBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUpListeners(view)
    }

    private fun setUpListeners(view: View) {
        binding.toolbarComponent.apply {
            getToolbarBinding().ivBack.setOnClickListener { activity?.onBackPressed() }
        }
        binding.tvDeleteAccountTitle.text = getString(R.string.btn_txt_delete_account)
        // Read once each time the view is built, so the branch below is not revisited while the
        // view lives.
        val signupType = viewModel.settingsRepository.getPersonalData().signupType
        // Only accounts registered through the app can be deleted from here
        if (signupType == 2) {
            binding.tvDeleteAccountMessage.text = getString(R.string.txt_delete_account_app_registered_user)
            binding.btnDeleteAccount.setOnClickListener {
                activity?.hideSoftKeyboard()
                viewModel.deleteAccount()
                // Only deleteAccountObserver hides the spinner again, so it stays until a result
                // is published.
                binding.progressBarLoading.visible()
            }
            binding.layoutButtonDeleteAccount.visibility = View.VISIBLE
        } else {
            binding.layoutButtonDeleteAccount.visibility = View.GONE
            // Clearing the listener keeps a hidden button from starting a deletion.
            binding.btnDeleteAccount.setOnClickListener(null)
            binding.tvDeleteAccountMessage.text = getString(R.string.txt_delete_account)
        }
        view.setBackgroundResource(R.color.white)
        viewModel.deleteAccountResult.observe(viewLifecycleOwner, deleteAccountObserver)
    }

    private val deleteAccountObserver = Observer<Boolean> {
        // A null value matches no branch here, so the spinner would stay visible.
        when (it) {
            false -> {
                binding.progressBarLoading.visibility = View.GONE
                activity?.showErrorEmailSend(getString(R.string.txt_settings_email_error))
            }
            true -> {
                binding.progressBarLoading.visibility = View.GONE
                // Accepting the sent link's notice signs the member off: the settings page's receiver does it.
                activity?.showSuccessEmailSend(text = getString(R.string.txt_settings_delete_account_sent)) {
                    // setPackage limits delivery to receivers in this app's package.
                    // requireContext throws if the fragment is detached when the lambda runs.
                    activity?.sendBroadcast(Intent("com.Zaltalin.TgApp.DELETE_ACCOUNT").setPackage(requireContext().packageName))
                }
            }
        }
    }

    override fun onDestroyView() {
        // The same observer instance passed to observe is removed here, before the view is torn
        // down.
        viewModel.deleteAccountResult.removeObserver(deleteAccountObserver)
        super.onDestroyView()
    }
}
