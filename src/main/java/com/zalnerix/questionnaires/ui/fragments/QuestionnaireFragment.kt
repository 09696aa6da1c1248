package com.zalnerix.questionnaires.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.binding.screens.SessionItemBinding
import app.callbacks.QuestionnaireArgs
import app.callbacks.QuestionnaireClickHandler
import app.callbacks.ViewClickHandler
import app.callbacks4.ScreenCallback
import app.callbacks5.CallbackHandler
import app.induction.QuestionnaireViewModel
import app.profile.nav.FragmentClickListener
import app.questionnaire2.QuestionnaireIntents
import app.ui.listeners3.SwitchClickListener
import callbacks.CallbackDispatcher
import org.koin.androidx.viewmodel.ext.android.viewModel

class QuestionnaireFragment : Fragment() {
    companion object {
        const val defaultValue = 0
    }

    lateinit var binding: SessionItemBinding
    val viewModel: QuestionnaireViewModel by viewModel()
    val args: QuestionnaireArgs by navArgs()

    /**
     * The observers are created once per fragment instance and reused across view recreations.
     */
    val questionnaireObserver = CallbackDispatcher(27, this)

    val completedObserver = QuestionnaireClickHandler(this, 0)

    val pageObserver = CallbackHandler(28, this)

    val receiverObserver = ScreenCallback(13, this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is replaced on every onCreateView, so it belongs to the current view only.
        binding = SessionItemBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sets the header from the questionnaire passed in through navigation arguments.
        binding.getLabelView().apply {
            binding.getLabelView().tvNameForm.text = args.questionnaire.name
            // The description is only shown when it is present and not empty.
            args.questionnaire.description?.let {
                binding.getLabelView().tvDescriptionForm.text = it
                binding.getLabelView().tvDescriptionForm.visibility =
                    if (it.isNotEmpty()) View.VISIBLE else View.GONE
            } ?: run {
                binding.getLabelView().tvDescriptionForm.visibility = View.GONE
            }
            binding.getPhotoView().setOnClickListener(
                SwitchClickListener(
                    15,
                    this@QuestionnaireFragment
                )
            )
            toolbar.getToolbarBinding().leftButton.setOnClickListener(
                ViewClickHandler(1, this@QuestionnaireFragment)
            )
            toolbar.getToolbarBinding().rightButton.setOnClickListener(
                FragmentClickListener(2, this@QuestionnaireFragment)
            )
        }
        // Observers are tied to viewLifecycleOwner, so each new view registers fresh ones after
        // the previous view's are removed.
        viewModel.formState.observe(viewLifecycleOwner, questionnaireObserver)
        viewModel.questionsValid.observe(viewLifecycleOwner, pageObserver)
        viewModel.formSent.observe(viewLifecycleOwner, receiverObserver)
        // Loads the questions for this questionnaire; the flag is true when completedOn is neither
        // null nor empty, i.e. the questionnaire was already answered.
        viewModel.getQuestions(args.questionnaire.idQuestionnaire, !args.questionnaire.completedOn.isNullOrEmpty())
        // Registration is skipped when the fragment is not attached, so the unregister in
        // onDestroyView runs against the same optional context.
        context?.let {
            it.registerReceiver(
                viewModel.checkReceiver, QuestionnaireIntents.activateButtonFinishFilter,
            )
        }
    }

    override fun onDestroyView() {
        // Unregisters the receiver registered in onViewCreated; this must pair with that
        // registration, since every view creation registers it again.
        context?.unregisterReceiver(viewModel.checkReceiver)
        // The observers are removed explicitly here as well as through the view lifecycle, because
        // the same observer instances are reused for the next view.
        viewModel.formState.removeObserver(questionnaireObserver)
        viewModel.questionsValid.removeObserver(pageObserver)
        viewModel.formSent.removeObserver(receiverObserver)
        super.onDestroyView()
    }
}
