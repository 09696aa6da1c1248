/*
 * Shows a consent screen and moves on to the member's diet once consent is saved. onCreateView
 * looks up every child view and builds the binding, and onViewCreated then sets the texts, the
 * click handlers and two LiveData observers. A click on guideline asks lopdViewModel to accept.
 * Its jobData result either requests today's diet or opens a dialog that closes the activity, and
 * the dietTodayData result picks the next destination in onDietToday. The binding and
 * navController must be set before either observer fires, so the lookups in onCreateView have to
 * succeed first.
 */
package com.zalnerix.diet.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import binding.SpinnerFormBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.ui.ToolbarComponent
import app.centers.DietTodayViewModel
import com.zalnerix.common.entities.uimodel.diary.DietTodayData
import android.view.View.VISIBLE
import app.ui.listeners2.DispatchClickListener
import app.clicklisteners.ConfirmationSingleButtonDialog
import app.clicklisteners.ConfirmationListener
import app.clicklisteners.SingleButtonDialogData
import app.listeners.ClickDispatcher as ActionClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.listeners.ClickDispatcher
import app.diet.DietLOPDFragmentArgs
import app.diet.viewmodel.DietViewModel
import androidx.viewbinding.ViewBindings

class DietLOPDFragment : Fragment() {

    /**
     * Assigned only in onCreateView, and only when every child view is found, so any use before
     * that throws.
     */
    lateinit var binding: SpinnerFormBinding
    /**
     * Set in onViewCreated and read by onDietToday to choose a navigation action.
     */
    lateinit var navController: NavController
    private val lopdViewModel: DietViewModel by viewModel()
    private val permissionViewModel: DietTodayViewModel by viewModel()
    /**
     * generateDiet decides whether a member without a diet goes to diet generation or gets the
     * no-diet dialog.
     */
    private val args: DietLOPDFragmentArgs by navArgs()

    // A saved consent goes on to today's diet; a failed one says so and leaves the screen.
    private val lopdObserver = Observer<Boolean> { accepted ->
        if (accepted) permissionViewModel.requestDietToday()
        else showInfoDialog(getString(R.string.txt_ops), getString(R.string.msg_impossible_to_perform_the_action))
    }

    private val permissionObserver = Observer<DietTodayData?> { onDietToday(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without the container; the fragment manager attaches the returned root itself.
        val view = layoutInflater.inflate(R.layout.fragment_diet_lopd, null, false)
        // Id of the view looked up last, reported when that view is missing
        var missingId = R.id.btn_diet_lopd_accept
        // The lookups are nested so that each failure stops the chain, and missingId is moved
        // forward before each lookup. For example, if the accept button exists but the cancel view
        // does not, the exception names btn_diet_lopd_cancel.
        val btnDietLopdAccept = ViewBindings.findChildViewById<View>(view, R.id.btn_diet_lopd_accept) as Button?
        if (btnDietLopdAccept != null) {
            missingId = R.id.btn_diet_lopd_cancel
            val btnDietLopdCancel = ViewBindings.findChildViewById<View>(view, R.id.btn_diet_lopd_cancel) as TextView?
            if (btnDietLopdCancel != null) {
                missingId = R.id.frame_loading
                val frameLoading = ViewBindings.findChildViewById<View>(view, R.id.frame_loading) as FrameLayout?
                if (frameLoading != null) {
                    missingId = R.id.headerComponent
                    val headerComponent = ViewBindings.findChildViewById<View>(view, R.id.headerComponent) as HeaderDoubleText?
                    if (headerComponent != null) {
                        missingId = R.id.progressBar_loading
                        val progressBarLoading = ViewBindings.findChildViewById<View>(view, R.id.progressBar_loading) as ProgressBar?
                        if (progressBarLoading != null) {
                            missingId = R.id.toolbarComponent
                            val toolbarComponent = ViewBindings.findChildViewById<View>(view, R.id.toolbarComponent) as ToolbarComponent?
                            if (toolbarComponent != null) {
                                missingId = R.id.tv_diet_lopd_text
                                val tvDietLopdText = ViewBindings.findChildViewById<View>(view, R.id.tv_diet_lopd_text) as TextView?
                                if (tvDietLopdText != null) {
                                    missingId = R.id.tv_diet_lopd_title
                                    val tvDietLopdTitle = ViewBindings.findChildViewById<View>(view, R.id.tv_diet_lopd_title) as TextView?
                                    if (tvDietLopdTitle != null) {
                                        // The layout root must be a CoordinatorLayout, or this
                                        // cast throws ClassCastException.
                                        val root = view as CoordinatorLayout
                                        binding = SpinnerFormBinding(
                                            root,
                                            btnDietLopdAccept,
                                            btnDietLopdCancel,
                                            frameLoading,
                                            headerComponent,
                                            progressBarLoading,
                                            toolbarComponent,
                                            tvDietLopdText,
                                            tvDietLopdTitle
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; getResourceName turns the stored id into its
        // resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()
        // Both observers follow the view lifecycle. If a LiveData already holds a value, such as a
        // consent result kept in the ViewModel, it is delivered again once the new view is
        // started.
        lopdViewModel.jobData.observe(viewLifecycleOwner, lopdObserver)
        permissionViewModel.dietTodayData.observe(viewLifecycleOwner, permissionObserver)

        // The settings are read synchronously here, and their URL fills the placeholder in the
        // terms message.
        binding.subtitleText.text = getString(
            R.string.txt_terms_conditions_message_diet,
            lopdViewModel.settingsRepository.getCenterSettingAndPermission().centerSetting.publicLOPDDietUrl
        )

        (binding.hint as HeaderDoubleText).headerDoubleTextBinding.headerSubtitleDoubleText.text =
            getString(
                R.string.txt_before_continue
            )
        (binding.hint as HeaderDoubleText).headerDoubleTextBinding.headerTitleDoubleText.text =
            getString(R.string.txt_you_must_accept_lopd)

        // image is made visible before the request starts. It stays visible until onDietToday
        // hides it, so a failed consent leaves it shown behind the dialog.
        binding.guideline.setOnClickListener {
            binding.image.visibility = VISIBLE
            lopdViewModel.acceptLopd()
        }
        // Clicks here and on the toolbar back icon are passed to listeners built with this
        // fragment and a numeric code.
        binding.titleText.setOnClickListener(
            DispatchClickListener(
                14,
                this
            )
        )

        (binding.end as ToolbarComponent).getToolbarBinding().ivBack.setOnClickListener(
            ActionClickListener(
                13,
                this
            )
        )
    }

    /**
     * Both dialog buttons lead to the same listener, whose onAction finishes the host activity. A
     * null title becomes an empty string, while a null message throws at the !!.
     */
    fun showInfoDialog(title: String?, message: String?) {
        val acceptButtonText = getString(R.string.txt_ok)
        val action = object : ConfirmationListener {
            override fun onAction() {
                activity?.finish()
            }
        }

        // The dialog is shown through childFragmentManager under a fixed tag, so it belongs to
        // this fragment.
        ConfirmationSingleButtonDialog().apply {
            data = SingleButtonDialogData(
                title = title.orEmpty(),
                message = message!!,
                acceptText = acceptButtonText,
                listener = action
            )
        }.show(childFragmentManager, "INFO_PERMISSION_DIALOG")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches both observers as the view goes away.
        lopdViewModel.jobData.removeObserver(lopdObserver)
        permissionViewModel.dietTodayData.removeObserver(permissionObserver)
    }

    /**
     * Today's diet after the consent: codes 6004 and 6005 mean the member has no diet, which opens
     * the diet generation when this screen was opened for it, or says so; any other answer opens
     * the diet.
     */
    private fun onDietToday(data: DietTodayData?) {
        // Hides the indicator shown on accept, whatever the answer.
        binding.image.visibility = View.GONE
        // null data goes to the final dialog even when generateDiet is true. A code of 6004 or
        // 6005 goes to generation only when generateDiet is true, and any other non-null code
        // opens the diet.
        if (data != null && data.code != 6004 && data.code != 6005) {
            // navigate throws IllegalArgumentException when the current destination lacks the
            // action. The check skips navigation instead, for example when a second delivery
            // arrives after the fragment has already left.
            if (navController.currentDestination?.getAction(R.id.action_to_dietFragment) != null) {
                navController.navigate(R.id.action_to_dietFragment, Bundle(), null)
            }
        } else if (data != null && args.generateDiet) {
            if (navController.currentDestination?.getAction(R.id.action_to_generate_diet) != null) {
                navController.navigate(R.id.action_to_generate_diet, Bundle(), null)
            }
        } else {
            showInfoDialog(getString(R.string.txt_not_diet), getString(R.string.txt_contract_diet_message))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
