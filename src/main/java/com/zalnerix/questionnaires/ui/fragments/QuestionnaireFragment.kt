/*
 * Shows one questionnaire: it fills the header from the navigation arguments, asks the view model
 * for the questions, and reacts to three LiveData streams. The form stream either reports an error
 * or builds the pages, tabs and button row. The validity stream enables the next button only on
 * the last page. The sent stream either leaves the screen or shows the send buttons again. A
 * view-model receiver and the three observers are attached in onViewCreated and detached in
 * onDestroyView, so the two methods must stay paired.
 */
package com.zalnerix.questionnaires.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.binding.screens.SessionItemBinding
import app.callbacks.QuestionnaireArgs
import app.callbacks.QuestionnaireClickHandler
import app.callbacks.ViewClickHandler
import app.forms.FormPagesAdapter
import app.induction.QuestionnaireViewModel
import app.profile.nav.FragmentClickListener
import app.questionnaire2.QuestionnaireIntents
import app.ui.listeners3.SwitchClickListener
import com.google.android.material.tabs.TabLayoutMediator
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import questionnairepager.QuestionnairePageCallback
import org.koin.androidx.viewmodel.ext.android.viewModel

class QuestionnaireFragment : Fragment() {
    companion object {
        const val defaultValue = 0
    }

    lateinit var binding: SessionItemBinding
    val viewModel: QuestionnaireViewModel by viewModel()
    val args: QuestionnaireArgs by navArgs()

    /**
     * The loading view is hidden before the null check, so it disappears on both outcomes.
     */
    val questionnaireObserver = Observer<FormMapper.CompleteForm?> { form ->
        val content = binding.getLabelView()
        content.loading.visibility = View.GONE
        if (form == null) {
            Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
            return@Observer
        }
        // The buttons slide in before the pages are bound; the pages open with the member's saved answers id.
        binding.layoutButtons.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_bottom_up))
        binding.layoutButtons.visibility = View.VISIBLE
        content.viewPager.adapter = FormPagesAdapter(form, false, viewModel.pageIndex)
        content.viewPager.registerOnPageChangeCallback(QuestionnairePageCallback(this, form))
        // The tab configuration lambda is empty, so a form with 3 pages gets three untitled tabs.
        // With no pages, no mediator is attached at all.
        if (form.pages.isNotEmpty()) TabLayoutMediator(content.tabLayout, content.viewPager) { _, _ -> }.attach()
        content.frameContent.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_fade_in))
        content.frameContent.visibility = View.VISIBLE
    }

    val completedObserver = QuestionnaireClickHandler(this, 0)

    /** The answers' validity drives the finish button only while the last page shows. */
    val pageObserver = Observer<Boolean> { completed ->
        if (binding.getLabelView().viewPager.currentItem == viewModel.form.pages.size - 1) binding.btnNext.isEnabled = completed
    }

    /** Sent answers close the questionnaire; a failure brings the buttons back to send again. */
    val receiverObserver = Observer<Boolean> { sent ->
        if (sent) activity?.onBackPressed() else {
            Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
            // Hiding the finish button and showing the button row again lets the user resend from
            // the same page.
            binding.getLabelView().finishButton.visibility = View.GONE
            binding.layoutButtons.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // This uses the fragment's own layoutInflater and no parent. The binding must be set here
        // because every observer and onViewCreated read it.
        binding = SessionItemBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Inside this block, toolbar resolves on the label view, which is the apply receiver.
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
        viewModel.formState.observe(viewLifecycleOwner, questionnaireObserver)
        viewModel.questionsValid.observe(viewLifecycleOwner, pageObserver)
        viewModel.formSent.observe(viewLifecycleOwner, receiverObserver)
        // The second argument is true only when completedOn has text; null and "" both give false.
        viewModel.getQuestions(args.questionnaire.idQuestionnaire, !args.questionnaire.completedOn.isNullOrEmpty())
        context?.let {
            // The registration has to be undone in onDestroyView, otherwise the context keeps the
            // view model's receiver after the view is gone.
            it.registerReceiver(
                viewModel.checkReceiver, QuestionnaireIntents.activateButtonFinishFilter,
            )
        }
    }

    override fun onDestroyView() {
        // Android's unregisterReceiver throws if the receiver was never registered, so this relies
        // on onViewCreated having run with a non-null context.
        context?.unregisterReceiver(viewModel.checkReceiver)
        viewModel.formState.removeObserver(questionnaireObserver)
        viewModel.questionsValid.removeObserver(pageObserver)
        viewModel.formSent.removeObserver(receiverObserver)
        super.onDestroyView()
    }
}
