/*
 * Shows the onboarding task list in a RecyclerView, with a progress bar inside a snackbar. Tasks
 * passed as navigation arguments are shown at once. When none are passed, the view model is asked
 * to load them, and uiState drives the view: a spinner while Loading, then the list on
 * ShowBraveVanList. A separate progress LiveData fills the snackbar's bar and percentage label.
 * Both observers are bound to the view lifecycle and are also removed in onDestroyView.
 */
package com.zalnerix.bravevan.ui.fragments

import app.ui.list.OnBoardingTaskAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.onboarding.OnBoardingTask
import databinding.FragmentInductionAssistantListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.callbacks4.BraveVanListFragmentArgs
import induction.booking.BraveVanListViewModel

class BraveVanListFragment : Fragment() {
    val viewModel: BraveVanListViewModel by viewModel()
    private val navArgs: BraveVanListFragmentArgs by navArgs()
    lateinit var navController : NavController
    /**
     * Set in onCreateView, so every use must come after that; onViewCreated and both observers
     * rely on this order.
     */
    private lateinit var binding : FragmentInductionAssistantListBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before setupTaskAdapter, which hands this controller to the adapter.
        navController = view.findNavController()

        binding.rvBraveVan.layoutManager = LinearLayoutManager(this.context)
        binding.rvBraveVan.setHasFixedSize(true)
        // The header's left button goes back as the phone's back does, while both buttons below close the whole
        // activity.
        binding.headerAssistantBraveVanList.setOnClickLeftListener {
            requireActivity().onBackPressed()
        }
        binding.btnBraveVanComeBackLater.setOnClickListener {
            requireActivity().finish()
        }
        binding.btnBraveVanCancelAssistant.setOnClickListener {
            requireActivity().finish()
        }

        /**
         * Observe's View State
         * */
        viewModel.uiState.observe(viewLifecycleOwner, stateObserver)
        viewModel.progress.observe(viewLifecycleOwner, progressObserver)

        /**
         * If the list doesn't exist or is empty then load it
         * */
        navArgs.onBoardingTaskList?.let { onBoardingTasks ->
            if (onBoardingTasks.isNotEmpty()) {
                // Passed tasks skip the loading state: the adapter is filled, progress is fetched,
                // and the content fades in directly.
                setupTaskAdapter(onBoardingTasks)
                viewModel.loadProgress()
                binding.progressBarLoading.visibility = View.GONE
                binding.layoutContent.apply {
                    startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_fade_in))
                    visibility = View.VISIBLE
                }
            } else {
                // An empty array counts as missing, so the view model loads the list and reports
                // back through stateObserver.
                viewModel.loadBraveVanList()
            }
        } ?: kotlin.run {
            viewModel.loadBraveVanList()
        }
    }

    /**
     * The adapter also gets the regional date setting and time zone data from the view model's
     * repository, read anew on each call.
     */
    private fun setupTaskAdapter(onBoardingTasks: Array<OnBoardingTask>) {
        binding.rvBraveVan.adapter = OnBoardingTaskAdapter(
            onBoardingTasks,
            navController,
            viewModel.repository.getRegionalConfiguration().date,
            viewModel.repository.getTimeZoneData()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate rather than on each view creation, so a view rebuilt from the back
        // stack does not log again.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_InductionTaskList", null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and no parent, so the root gets no
        // layout params from the container.
        binding = FragmentInductionAssistantListBinding.inflate(layoutInflater)
        return binding.root
    }

    private val stateObserver = Observer<BraveVanListViewModel.State> { that ->
        when (that) {
            is BraveVanListViewModel.State.Loading -> {
                binding.layoutContent.visibility = View.GONE
                binding.progressBarLoading.visibility = View.VISIBLE
            }
            is BraveVanListViewModel.State.ShowBraveVanList -> {
                binding.progressBarLoading.visibility = View.GONE
                // Null data keeps the current adapter but still reveals the content.
                that.data?.let { onBoardingTask -> setupTaskAdapter(onBoardingTask) }
                binding.layoutContent.apply {
                    startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_fade_in))
                    visibility = View.VISIBLE
                }
            }
            else -> Unit
        }
    }

    private val progressObserver = Observer<Int> { progress ->
        binding.snackbarBraveVan.snackbarBraveVanProgress.progress = progress
        // A progress of 40 shows as "40%"; the value is written as given, with no clamping.
        binding.snackbarBraveVan.tvBraveVanSnackbarPercent.text = "$progress%"
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onDestroyView() {
        // Detaches both observers before the view goes away, so later emissions cannot reach the
        // destroyed binding views.
        viewModel.uiState.removeObserver(stateObserver)
        viewModel.progress.removeObserver(progressObserver)
        super.onDestroyView()
    }
}
