/*
 * Asks for gender as step 1 of 3 of sign-up. onCreateView builds the binding from the inflated
 * layout, and onViewCreated sets the header texts and attaches the listeners. Two of the listeners
 * call chooseGender with a fixed code. chooseGender stores that code in registerData and moves to
 * the birthdate step with that data and centerInfo. The toolbar back icon pops the back stack, and
 * the why-need-data text opens the requested-data info.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.ui.ToolbarComponent
import com.zalnerix.common.ui.TrainigymLabel
import login.RegisterFlowState
import login.binding.StepsGenderFragmentBinding
import register.StepsGenderDirections

class StepsGenderFragment : Fragment() {

    /**
     * Carries registerData and centerInfo from the navigation arguments; only gender is changed
     * here before both are passed on.
     */
    val viewModel: RegisterFlowState by navArgs()
    lateinit var navController: NavController
    private lateinit var binding: StepsGenderFragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = view.findNavController()

        // The step numbers 1 and 3 are format arguments for txt_steps_sign_up, matching the 2 and
        // 3 used on the birthdate step.
        binding.headerView.headerDoubleTextBinding.headerTitleDoubleText.text =
            getString(R.string.txt_steps_sign_up, 1, 3)

        binding.headerView.headerDoubleTextBinding.headerSubtitleDoubleText.text =
            getString(R.string.txt_are_you_gender)
        with(binding) {
            frameView.setOnClickListener { findSetting() }
            cardView.setOnClickListener { nextStep() }
            // The back icon comes from the toolbar component's own binding rather than from a
            // lookup in this layout.
            toolbarView.getToolbarBinding().ivBack.setOnClickListener { previousStep() }
            titleView.setOnClickListener { whyNeedData() }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching, since the fragment returns it and the container
        // attaches it.
        val v = layoutInflater.inflate(R.layout.fragment_steps_gender, container, false)

        val femaleCard = v.requireChildView<CardView>(R.id.btn_login_gender_female)
        val maleCard = v.requireChildView<CardView>(R.id.btn_login_gender_male)
        val headerView = v.requireChildView<HeaderDoubleText>(R.id.header_component)
        val femaleImage = v.requireChildView<AppCompatImageView>(R.id.iv_login_image_female)
        val maleImage = v.requireChildView<AppCompatImageView>(R.id.iv_login_image_male)
        // The progress bar is looked up only so that a layout without it fails at once; it is not
        // passed to the binding.
        v.requireChildView<ProgressBar>(R.id.progress_steps_sign_up)
        val toolbarView = v.requireChildView<ToolbarComponent>(R.id.toolbar_component)
        val label = v.requireChildView<TrainigymLabel>(R.id.trainigymLabel)
        val femaleText = v.requireChildView<TextView>(R.id.tv_login_text_female)
        val maleText = v.requireChildView<TextView>(R.id.tv_login_text_male)
        val whyNeedDataText = v.requireChildView<TextView>(R.id.tv_login_why_need_data)

        // Arguments follow the binding's constructor order; binding must be assigned here because
        // onViewCreated reads it right after.
        binding = StepsGenderFragmentBinding(
            v as ConstraintLayout,
            femaleCard,
            maleCard,
            headerView,
            femaleImage,
            maleImage,
            toolbarView,
            label,
            femaleText,
            maleText,
            whyNeedDataText
        )

        return v
    }

    // Looks up a view the layout must contain, failing the way generated view bindings do
    private fun <T : View> View.requireChildView(id: Int): T =
        ViewBindings.findChildViewById(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    private fun findSetting() {
        // The frameView click ends up here and records code 1.
        chooseGender(1)
    }

    // The gender is written into the sign-up data that the next steps carry on: 0 man (the male card), 1 woman.
    private fun chooseGender(gender: Int) {
        viewModel.registerData.gender = gender
        // navigate is skipped when the current destination lacks this action, for example on a
        // second tap after the birthdate step is shown, since Navigation throws for an unknown
        // action.
        if (navController.currentDestination?.getAction(R.id.action_steps_gender_to_steps_birthdate) != null) {
            navController.navigate(StepsGenderDirections(viewModel.registerData, viewModel.centerInfo))
        }
    }

    private fun nextStep() {
        // The cardView click ends up here and records code 0.
        chooseGender(0)
    }

    private fun previousStep() {
        // Back returns to whichever destination opened this step, leaving registerData as it is.
        navController.popBackStack()
    }

    private fun whyNeedData() {
        showRequestedDataInfo()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
