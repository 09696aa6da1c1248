/*
 * Collects a height during registration, shown either as one field or as feet plus inches
 * according to viewModel.centerInfo.isImperialMetric. onCreateView must run first: it inflates the
 * layout, looks up every required child and builds the binding, or throws naming the first missing
 * view. onViewCreated then uses that binding to fill the header, show one input group and hide the
 * other, and attach the click handlers and one shared StepsHeightTextWatcher. The watcher keeps
 * the next button enabled only while the inputs of the active mode are non-empty, and
 * showHeightError marks those same inputs with an error.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import androidx.navigation.NavArgsLazy
import androidx.navigation.NavController

import login.binding.StepsHeightFragmentBinding

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.ui.ToolbarComponent
import com.zalnerix.common.ui.TrainigymLabel

import app.listeners.ClickDispatcher

import app.ui.listeners2.DispatchClickListener

import login.RegisterFlowState
import androidx.viewbinding.ViewBindings
import androidx.navigation.Navigation

class StepsHeightFragment : Fragment() {

    lateinit var navController: NavController
    lateinit var binding: StepsHeightFragmentBinding
    /**
     * Built from the fragment's arguments bundle on first read, which happens in onViewCreated;
     * with no arguments that read throws IllegalStateException instead of yielding a state.
     */
    val viewModel: RegisterFlowState by NavArgsLazy(RegisterFlowState::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    /**
     * One instance serves all three inputs, so every edit re-checks the whole active mode rather
     * than only the edited field.
     */
    val textWatcher = StepsHeightTextWatcher()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Resolved from the created view, so it is only available from onViewCreated onward.
        navController = Navigation.findNavController(view)

        (binding.headerComponent as HeaderDoubleText).headerDoubleTextBinding.headerSubtitleDoubleText
            .text = getString(R.string.txt_steps_sign_up, 3, 3)
        (binding.headerComponent as HeaderDoubleText).headerDoubleTextBinding.headerTitleDoubleText
            .text = getString(R.string.txt_much_you_measurements_question)

        // Only the group for the current unit system is visible; GONE also takes the other group
        // out of layout, so it occupies no space.
        if (viewModel.centerInfo.isImperialMetric) {
            binding.imperialLayout.visibility = View.VISIBLE
            binding.heightInputLayout.visibility = View.GONE
        } else {
            binding.heightInputLayout.visibility = View.VISIBLE
            binding.imperialLayout.visibility = View.GONE
        }
        val centimeterUnit = if (viewModel.centerInfo.isImperialMetric) {
            "in"
        } else {
            "cm"
        }
        binding.heightInputLayout.suffixText = centimeterUnit

        binding.centimetersInput.addTextChangedListener(textWatcher)
        binding.inchesInput.addTextChangedListener(textWatcher)
        binding.feetInput.addTextChangedListener(textWatcher)

        binding.nextButton.setOnClickListener(DispatchClickListener(26, this))

        view.findViewById<View>(R.id.iv_back).setOnClickListener(ClickDispatcher(25, this))

        binding.whyNeedDataText.setOnClickListener { showRequestedDataInfo() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = layoutInflater.inflate(R.layout.fragment_steps_height, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.btn_login_sign_up_height_next
        // missingId is advanced before each lookup, so when any lookup yields null the labeled
        // break leaves the do-while(false) with missingId still naming that view; for example a
        // layout without et_login_height_inches exits with missingId =
        // R.id.et_login_height_inches, and the message below names it.
        lookup@ do {
            val btnLoginSignUpHeightNext = ViewBindings.findChildViewById<Button>(root, missingId) ?: break@lookup
            missingId = R.id.et_login_height_feet
            val etLoginHeightFeet = ViewBindings.findChildViewById<TextInputEditText>(root, missingId) ?: break@lookup
            missingId = R.id.et_login_height_inches
            val etLoginHeightInches = ViewBindings.findChildViewById<TextInputEditText>(root, missingId) ?: break@lookup
            missingId = R.id.et_login_height_layout_feet
            val etLoginHeightLayoutFeet = ViewBindings.findChildViewById<TextInputLayout>(root, missingId) ?: break@lookup
            missingId = R.id.et_login_height_layout_inches
            val etLoginHeightLayoutInches = ViewBindings.findChildViewById<TextInputLayout>(root, missingId) ?: break@lookup
            missingId = R.id.et_login_sign_up_height
            val etLoginSignUpHeight = ViewBindings.findChildViewById<TextInputEditText>(root, missingId) ?: break@lookup
            missingId = R.id.et_login_sign_up_height_layout
            val etLoginSignUpHeightLayout = ViewBindings.findChildViewById<TextInputLayout>(root, missingId) ?: break@lookup
            missingId = R.id.header_component
            val header = ViewBindings.findChildViewById<HeaderDoubleText>(root, missingId) ?: break@lookup
            missingId = R.id.ly_height
            val lyHeight = ViewBindings.findChildViewById<FrameLayout>(root, missingId) ?: break@lookup
            missingId = R.id.ly_imperial_height
            val lyImperialHeight = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: break@lookup
            missingId = R.id.progress_steps_sign_up
            // The progress bar and the label are looked up only to require their presence; their
            // results are not passed to the binding.
            ViewBindings.findChildViewById<ProgressBar>(root, missingId) ?: break@lookup
            missingId = R.id.toolbar_component
            val toolbarComponent = ViewBindings.findChildViewById<ToolbarComponent>(root, missingId) ?: break@lookup
            missingId = R.id.trainigymLabel
            ViewBindings.findChildViewById<TrainigymLabel>(root, missingId) ?: break@lookup
            missingId = R.id.tv_login_why_need_data
            val tvLoginWhyNeedData = ViewBindings.findChildViewById<TextView>(root, missingId) ?: break@lookup
            // Assigning the lateinit binding here is what lets onViewCreated and the watcher read
            // it; the root is cast to ConstraintLayout, so a layout with another root type fails
            // with ClassCastException.
            binding = StepsHeightFragmentBinding(root as ConstraintLayout, btnLoginSignUpHeightNext,
                etLoginHeightFeet,
                etLoginHeightInches,
                etLoginHeightLayoutFeet,
                etLoginHeightLayoutInches,
                etLoginSignUpHeight,
                etLoginSignUpHeightLayout,
                header,
                lyHeight,
                lyImperialHeight,
                toolbarComponent,
                tvLoginWhyNeedData)

            return root
        } while (false)
        // Reached only through a break, after every view up to the failing one was found.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(missingId)))
    }

    /**
     * In imperial mode the message appears under feet while inches gets a single space, which puts
     * that field into error state as well without repeating the text; metric mode marks only the
     * height field.
     */
    fun showHeightError() {
        if (viewModel.centerInfo.isImperialMetric) {
            binding.feetInputLayout.error = getString(R.string.txt_are_you_sure_height)
            binding.inchesInputLayout.error = " "
        } else {
            binding.heightInputLayout.error = getString(R.string.txt_are_you_sure_height)
        }
    }

    /**
     * Inner class so it can read the fragment's binding and viewModel; only afterTextChanged does
     * any work.
     */
    inner class StepsHeightTextWatcher : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // Only emptiness is checked, not the number: in imperial mode feet "5" with empty
            // inches leaves the button disabled, and typing "0" in inches enables it; in metric
            // mode any text in the centimetre field enables it.
            val btnNextEnabled = if (viewModel.centerInfo.isImperialMetric) {
                binding.feetInput.text.toString().isNotEmpty() &&
                    binding.inchesInput.text.toString().isNotEmpty()
            } else {
                binding.centimetersInput.text.toString().isNotEmpty()
            }
            binding.nextButton.isEnabled = btnNextEnabled
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
}
