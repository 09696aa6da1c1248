package com.zalnerix.diet.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.platform.q2_2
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
import app.callbacks2.CallbackDispatcher as StateObserver
import app.ui.listeners2.DialogCloseClickListener
import app.ui.listeners2.DispatchClickListener
import app.clicklisteners.ConfirmationSingleButtonDialog
import app.clicklisteners.SingleActionCallback
import app.clicklisteners.SingleButtonDialogData
import app.listeners.ClickDispatcher as ActionClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.listeners.ClickDispatcher
import app.diet.DietLOPDFragmentArgs
import xi.AddOrReplaceExerciseViewModel
import androidx.viewbinding.ViewBindings

class DietLOPDFragment : Fragment() {

    lateinit var binding: SpinnerFormBinding
    lateinit var navController: NavController
    private val lopdViewModel: AddOrReplaceExerciseViewModel by viewModel()
    private val permissionViewModel: DietTodayViewModel by viewModel()
    private val args: DietLOPDFragmentArgs by navArgs()

    private val lopdObserver = ClickDispatcher(
        14,
        this
    )

    private val permissionObserver = StateObserver(
        21,
        this
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with no parent, so the root's layout params are not set from the container; the
        // container argument is not used.
        val view = layoutInflater.inflate(R.layout.fragment_diet_lopd, null, false)
        // Id of the view looked up last, reported when that view is missing
        var missingId = R.id.btn_diet_lopd_accept
        // The lookups run in the order the binding expects, and each runs only after the previous
        // view was found.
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
                                        // Every required child was found. The cast assumes
                                        // fragment_diet_lopd has a CoordinatorLayout at its root
                                        // and throws ClassCastException if not.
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
        // Reached only when one of the views was not found; missingId then names that view,
        // because each lookup sets it just before trying.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Set here and not in onCreateView, because the NavController is found through the view
        // after it has been attached.
        navController = view.findNavController()
        // Both observers are tied to viewLifecycleOwner, so LiveData stops delivering to them when
        // the view is destroyed.
        lopdViewModel.jobData.observe(viewLifecycleOwner, lopdObserver)
        permissionViewModel.dietTodayData.observe(viewLifecycleOwner, permissionObserver)

        // The terms text is built from a string resource plus the center's public diet LOPD URL,
        // which is read from the repository's current settings.
        q2_2.j(
            binding.tvDietLopdText,
            R.string.txt_terms_conditions_message_diet,
            lopdViewModel.settingsRepository.getCenterSettingAndPermission().centerSetting.publicLOPDDietUrl
        )

        binding.headerComponent.headerDoubleTextBinding.headerDoubleSubtitle.text =
            getString(
                R.string.txt_before_continue
            )
        binding.headerComponent.headerDoubleTextBinding.headerDoubleTitle.text =
            getString(R.string.txt_you_must_accept_lopd)

        // Accept and cancel use different listener types, and each carries its own numeric code;
        // the same fragment is passed to both.
        binding.btnDietLopdAccept.setOnClickListener(
            DialogCloseClickListener(
                15,
                this
            )
        )
        binding.btnDietLopdCancel.setOnClickListener(
            DispatchClickListener(
                14,
                this
            )
        )

        binding.toolbarComponent.toolbarBinding.toolbarIcon.setOnClickListener(
            ActionClickListener(
                13,
                this
            )
        )
    }

    /**
     * Shows a one-button dialog whose action finishes the host activity, so dismissing it with OK
     * leaves the whole screen.
     */
    fun showInfoDialog(title: String?, message: String?) {
        val acceptButtonText = getString(R.string.txt_ok)
        val action = object : SingleActionCallback {
            override fun onAction() {
                // If the fragment is no longer attached, activity is null and nothing happens.
                activity?.finish()
            }
        }

        ConfirmationSingleButtonDialog().apply {
            data = SingleButtonDialogData(
                title = title,
                message = message!!,
                actionButtonText = acceptButtonText,
                callback = action
            )
        }.show(childFragmentManager, "INFO_PERMISSION_DIALOG")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing them here as well keeps the observer objects, which live as long as the
        // fragment, from being registered twice if the view is created again.
        lopdViewModel.jobData.removeObserver(lopdObserver)
        permissionViewModel.dietTodayData.removeObserver(permissionObserver)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
