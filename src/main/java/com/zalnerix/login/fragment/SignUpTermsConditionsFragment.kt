/*
 * Collects the legal consent for a registration: it shows the terms text with the centre's public
 * LOPD URL from the navigation arguments, and on the button press copies the two switch states
 * into the passed registerData and posts it through the view model. The view model's signUpResult
 * decides the outcome: a true value restarts MainActivity in a fresh task, and anything else opens
 * a retry dialog. The observer is attached in onViewCreated and detached in onDestroyView.
 */
package com.zalnerix.login.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import app.clicklisteners.ResultScreenFragment
import app.login.SignUpTermsConditionsViewModel
import com.Zaltalin.TgApp.MainActivity
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import app.support.ChildFragmentAdapter
import login.binding.SignUpTermsConditionsBinding
import app.adapters.getHTMLSpan
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.register.Preference
import com.zalnerix.common.entities.api.register.Terms
import login.RegisterFlowState
import login.listeners.SignUpTermsCheckedListener
import login.listeners.SignUpTermsListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpTermsConditionsFragment : Fragment() {

    private lateinit var navController: NavController
    /**
     * Created in onViewCreated; until then, sendRegistration skips its show call through the
     * null-safe access.
     */
    private var termsPagerAdapter: ChildFragmentAdapter? = null
    lateinit var binding: SignUpTermsConditionsBinding
    private val sharedViewModel by viewModel<SignUpTermsConditionsViewModel>()
    /**
     * Supplies registerData, which sendRegistration fills in, and centerInfo, used both for the
     * message URL and for the sign-up request.
     */
    private val navArgs by navArgs<RegisterFlowState>()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SignUpTermsConditionsBinding.inflate(layoutInflater, container, false)
        return binding.requireConstraintLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        binding.thirdView.toolbarView.getToolbarBinding().ivBack.setOnClickListener { navController.popBackStack() }
        binding.thirdView.headerView.headerDoubleTextBinding.headerSubtitleDoubleText.text = getString(R.string.txt_now)
        binding.thirdView.headerView.headerDoubleTextBinding.headerTitleDoubleText.text = getString(R.string.txt_legal_roll)
        binding.thirdView.messageView.text = getString(R.string.txt_terms_conditions_message_general, navArgs.centerInfo.publicLOPDUrl).getHTMLSpan()
        binding.thirdView.switchView.setOnCheckedChangeListener(SignUpTermsCheckedListener(this@SignUpTermsConditionsFragment))
        binding.firstView.setOnClickListener { sendRegistration() }
        termsPagerAdapter = ChildFragmentAdapter(childFragmentManager)
        sharedViewModel.signUpResult.observe(viewLifecycleOwner, onTermsChanged)
    }

    fun sendRegistration() {
        termsPagerAdapter?.show()
        // terms comes from switchView and offerMarketing from secondSwitchView; both are set on
        // registerData before the request, so each call sends the switches as they stand at that
        // moment.
        val terms = binding.thirdView.switchView.isChecked
        val offerMarketing = binding.thirdView.secondSwitchView.isChecked
        val registerData = navArgs.registerData
        registerData.terms = Terms(terms)
        registerData.preference = Preference(offerMarketing)
        sharedViewModel.postSignUpRequest(registerData, navArgs.centerInfo)
    }

    override fun onDestroyView() {
        // Removes the same observer instance that onViewCreated added; it is a val, so the
        // reference matches.
        sharedViewModel.signUpResult.removeObserver(onTermsChanged)
        super.onDestroyView()
    }

    /**
     * Typed Any?, so only a Boolean true counts as success; false, null or any other value opens
     * the error dialog.
     */
    private val onTermsChanged = Observer<Any?> { signedUp ->
        if (signedUp == true) {
            // The new session is stored: the start screen takes the member on (e-mail check, then home).
            startActivity(Intent(requireContext(), MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        } else {
            val data = ResultData().apply {
                title = getString(R.string.txt_ops)
                subtitle = getString(R.string.txt_something_didnt_go_well)
                text1 = getString(R.string.txt_msg_modal_error_try_again)
                textButton1 = getString(R.string.btn_txt_try_again)
                type = TypeResultScreen.DOUBLE_TEXT
                level = LevelResultScreen.ERROR
                listener1 = SignUpTermsListener(this@SignUpTermsConditionsFragment)
            }
            // The dialog is shown through the child fragment manager under the TRY_AGAIN_DIALOG
            // tag, so it belongs to this fragment.
            ResultScreenFragment().also { it.resultData = data }.show(childFragmentManager, "TRY_AGAIN_DIALOG")
        }
    }
}
