/*
 * Shows the legal terms step of login and, once the terms are sent, routes the member onward.
 * onViewCreated builds the child fragment adapter, fills the header, wires the toolbar, switch and
 * button listeners, registers three observers on the view model's LiveData, and posts the public
 * LOPD URL from settings. A successful result makes contentObserver pick induction or home and
 * store it in userState, which errorObserver turns into a navigation action; a failure shows a
 * retry result dialog. onDestroyView detaches the same observer instances.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import androidx.navigation.NavController

import callback.CallbackDispatcher

import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.ui.ToolbarComponent

import app.ui.binding.AddElementBinding

import androidx.lifecycle.Observer
import app.clicklisteners.ResultScreenFragment
import app.navigation.LoginDestination
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen

import login.listeners.TermsConditionsCheckedListener
import login.listeners.TermsConditionsClickListener

import app.support.ChildFragmentAdapter

import app.ui.terms.TermsConditionsBinding

import app.login.TermsConditionsViewModel
import androidx.viewbinding.ViewBindings
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.navigation.Navigation

class TermsConditionsFragment : Fragment() {

    lateinit var navController: NavController
    val viewModel: TermsConditionsViewModel by viewModel()

    /**
     * The three observers are kept as fields so the exact same instances can be removed in onDestroyView.
     */
    // The terms were sent: accepted goes on to the induction form (onboarding active and not answered) or home;
    // a failure offers to try again.
    val contentObserver = Observer<Boolean> { accepted ->
        pagerAdapter.hide()
        if (accepted) {
            val permission = viewModel.settingsRepository.getMemberPermission()
            // Writing userState instead of navigating here hands the choice to errorObserver,
            // which observes it; this observer never navigates itself.
            viewModel.userState.value =
                if (!permission.isAnsweredOnBoarding && permission.isActiveOnBoarding) LoginDestination.INDUCTION
                else LoginDestination.HOME
        } else {
            val dialogData = ResultData()
            dialogData.title = getString(R.string.txt_ops)
            dialogData.subtitle = getString(R.string.txt_something_didnt_go_well)
            dialogData.type = TypeResultScreen.DOUBLE_TEXT
            dialogData.text1 = getString(R.string.msg_remember_connection_status)
            dialogData.textButton1 = getString(R.string.btn_txt_try_again)
            dialogData.level = LevelResultScreen.ERROR
            // The dialog is hosted in childFragmentManager with an empty tag and receives its
            // content through resultData before show.
            ResultScreenFragment().also { it.resultData = dialogData }.show(childFragmentManager, "")
        }
    }

    // Where the member goes after accepting the terms.
    val errorObserver = Observer<LoginDestination?> { destination ->
        val action = when (destination) {
            LoginDestination.INDUCTION -> R.id.action_termsConditionsFragment_to_inductionForm
            LoginDestination.HOME -> R.id.action_termsConditionsFragment_to_homeActivity
            else -> return@Observer
        }
        // The action is looked up on the current destination first because navigate throws
        // IllegalArgumentException for an action it cannot resolve, for example when this screen
        // is no longer current.
        if (navController.currentDestination?.getAction(action) != null) navController.navigate(action)
        // Finishing the activity after the home navigation takes the login activity off the back
        // stack; this runs for HOME even when the navigation above was skipped.
        if (destination == LoginDestination.HOME) activity?.finish()
    }

    val lopdUrlObserver = CallbackDispatcher(24, this)


    lateinit var pagerAdapter: ChildFragmentAdapter

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)

        // Created before the observers are registered, since contentObserver calls
        // pagerAdapter.hide().
        pagerAdapter = ChildFragmentAdapter(childFragmentManager)
        ((binding.helper as TermsConditionsBinding).toolbarComponent as ToolbarComponent)
            .getToolbarBinding().root.setOnClickListener(TermsConditionsClickListener(this, 0))
        ((binding.helper as TermsConditionsBinding).headerComponent as HeaderDoubleText)
            .headerDoubleTextBinding.headerSubtitleDoubleText.text = getString(R.string.txt_now)
        ((binding.helper as TermsConditionsBinding).headerComponent as HeaderDoubleText)
            .headerDoubleTextBinding.headerTitleDoubleText.text = getString(R.string.txt_legal_roll)

        // Observers are registered against viewLifecycleOwner before the URL is pushed below, so the lopd
        // observer receives that value.
        viewModel.messageState.observe(viewLifecycleOwner, lopdUrlObserver)
        viewModel.successState.observe(viewLifecycleOwner, contentObserver)
        viewModel.userState.observe(viewLifecycleOwner, errorObserver)
        ((binding.helper as TermsConditionsBinding).switchLoginTermsConditionsGeneral as SwitchCompat)
            .setOnCheckedChangeListener(TermsConditionsCheckedListener(this))
        (binding.buttonView as Button).setOnClickListener(TermsConditionsClickListener(this, 1))
        val urlPdf = viewModel.settingsRepository.getSettings().centerSettingAndPermission.centerSetting
            .publicLOPDUrl
        // postValue hands the URL to messageState asynchronously on the main thread, so
        // lopdUrlObserver receives it after onViewCreated returns.
        viewModel.messageState.postValue(urlPdf)

    }

    lateinit var binding: AddElementBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = layoutInflater.inflate(R.layout.fragment_terms_conditions, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.btn_login_terms_conditions
        lookup@ do {
            val btnLoginTermsConditions = ViewBindings.findChildViewById<Button>(root, missingId) ?: break@lookup
            missingId = R.id.content_terms_conditions
            val contentTermsConditions = ViewBindings.findChildViewById<View>(root, missingId) ?: break@lookup
            // The content view is bound through its own binding class, and the toolbar, header and
            // switch used in onViewCreated are reached through this helper.
            val helper = TermsConditionsBinding.bind(contentTermsConditions)
            missingId = R.id.layout_buttons
            val layoutButtons = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: break@lookup
            // The root is cast to ConstraintLayout, so a layout with another root type fails here
            // with ClassCastException.
            binding = AddElementBinding(root as ConstraintLayout, btnLoginTermsConditions, helper, layoutButtons, 3)
            return binding.asConstraintLayout()
        } while (false)
        // Reached only through a break, with missingId naming the first required view that was not
        // found.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(missingId)))
    }

    /**
     * Removing the same field instances lets the next onViewCreated register them again against
     * that view's new viewLifecycleOwner; removal happens before super.onDestroyView.
     */
    override fun onDestroyView() {
        viewModel.successState.removeObserver(contentObserver)
        viewModel.messageState.removeObserver(lopdUrlObserver)
        viewModel.userState.removeObserver(errorObserver)
        super.onDestroyView()
    }
}
