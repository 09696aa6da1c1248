/*
 * Runs the induction form screen. It logs a view event on creation, then wires the toolbar close
 * and two buttons to the view model. It observes five view-model LiveData streams with the view
 * lifecycle and asks for the assistant alert and the question form. formState drives the page
 * switch, questionsValid enables the create button, formSent swaps in the loader and then either
 * requests actions or passes null to the task observer, and inductionActions reveals the assistant
 * message. A view-model receiver is registered on the context while the view exists, and
 * onDestroyView undoes it together with every observer.
 */
package com.zalnerix.questionnaires.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.binding.InductionFormBinding
import app.callbacks.SwitchingCallback
import androidx.navigation.findNavController
import app.induction.InductionFormViewModel
import app.induction.InductionTasksObserver
import app.questionnaire2.QuestionnaireIntents
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.zapopanalcubo.R
import org.koin.android.ext.android.inject
import androidx.navigation.NavController

class InductionFormFragment : Fragment() {
    /**
     * This is set in onCreateView and valid only until onDestroyView.
     */
    lateinit var binding: InductionFormBinding

    private val viewModelLazy: Lazy<InductionFormViewModel> = inject()

    /**
     * The view model is resolved from Koin on first access and then reused.
     */
    val viewModel: InductionFormViewModel
        get() = viewModelLazy.value

    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The event is logged once per fragment instance, not again when only the view is
        // recreated.
        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            "View_InductionSurvey",
            null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The fragment's own layoutInflater is used with no container, and binding is assigned
        // before the root is returned.
        return InductionFormBinding.inflate(layoutInflater).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The nav controller is taken from the view's nav host, so it is available only after the
        // view is attached to one.
        navController = view.findNavController()

        binding.toolbarComponent.getToolbarBinding().ivClose.setOnClickListener {
            requireActivity().finish()
        }

        binding.header.apply {
            titleText.text = getString(R.string.txt_welcome)
            subtitleText.text = getString(R.string.txt_lets_start)
        }
        binding.btnCreateAssistant.setOnClickListener {
            viewModel.sendForm()
        }
        binding.btnBraveVanCancelAssistant.setOnClickListener {
            viewModel.cancelAssistant()
        }

        viewModel.formState.observe(viewLifecycleOwner, questionsObserver)
        viewModel.questionsValid.observe(viewLifecycleOwner, successObserver)
        viewModel.formSent.observe(viewLifecycleOwner, errorObserver)
        viewModel.inductionActions.observe(viewLifecycleOwner, loadingObserver)
        viewModel.assistantActions.observe(viewLifecycleOwner, tasksObserver)
        // These two requests run on every view creation, so they repeat when the view is rebuilt.
        viewModel.showAssistantAlert()
        viewModel.getQuestionForm()

        // Nothing is registered if context is null here, and the unregister call in onDestroyView
        // must pair with this one.
        context?.registerReceiver(viewModel.checkReceiver, QuestionnaireIntents.activateButtonFinishFilter)
    }

    /**
     * A loaded form shows its pages in place of the loader; no form leaves the induction.
     */
    private val questionsObserver = SwitchingCallback(0, this)

    private val successObserver = Observer<Boolean> {
        // The button stays enabled only while the latest value is true.
        binding.btnCreateAssistant.isEnabled = it
    }

    private val errorObserver = Observer<Boolean> {
        // The loader replaces the form on every formSent value, whether true or false.
        binding.contentForm.visibility = View.INVISIBLE
        binding.layoutLoading.visibility = View.VISIBLE
        // A sent form goes on to the assistant's tasks; a cancelled assistant, or a form not sent, leaves for home.
        if (it) viewModel.requestBraveVanActions() else tasksObserver.onChanged(null)
    }

    /**
     * errorObserver refers to this property, which is declared later; that works because its
     * lambda runs only after construction ends.
     */
    private val tasksObserver = InductionTasksObserver(this)

    private val loadingObserver = Observer<InductionFormViewModel.InductionActions> {
        // Other action types are ignored, and the message is never hidden again here.
        if (it is InductionFormViewModel.InductionActions.ShowAlertAssistant) {
            binding.tvMessageInductionForm.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        // Unregistering throws IllegalArgumentException if the receiver was not registered in
        // onViewCreated.
        context?.unregisterReceiver(viewModel.checkReceiver)
        viewModel.formState.removeObserver(questionsObserver)
        viewModel.questionsValid.removeObserver(successObserver)
        viewModel.formSent.removeObserver(errorObserver)
        viewModel.inductionActions.removeObserver(loadingObserver)
        viewModel.assistantActions.removeObserver(tasksObserver)
        super.onDestroyView()
    }
}
