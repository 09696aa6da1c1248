/*
 * Shows a Cooper test result list and lets its header confirm or move on to settings. onCreate
 * logs an analytics event, and onCreateView inflates the binding. onViewCreated wires the
 * RecyclerView, observes the view model's results, shows the loading frame and then asks the view
 * model to load. Each result hides that frame and builds a fresh CooperTestAdapter. onDestroyView
 * detaches the observer from the view model.
 */
package com.zalnerix.healthtest.ui.fragments.cooper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import args.CooperTestFragmentArgs
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.zapopanalcubo.R
import app.binding.items.CoordinatorRecyclerListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.testdata.Listener
import app.healthtest.viewmodel.CooperTestViewModel
import app.healthtest.adapters.CooperTestAdapter
import app.healthtest.viewmodel.IntervalSettings
import app.healthtest.viewmodel.requestData
import app.testdata.HeaderTestData

class CooperTestFragment : Fragment(), Listener {

    private val viewModel: CooperTestViewModel by viewModel()

    private lateinit var binding: CoordinatorRecyclerListBinding

    private lateinit var navController: NavController

    private val navArgs: CooperTestFragmentArgs by navArgs()

    /**
     * Passes the fragment, which implements Listener, into the header. The header's empty flag is
     * true when the loaded test list has no entries, and unit and meters text come from the view
     * model's settings.
     */
    private val stateObserver = Observer<IntervalSettings?> { state ->
        binding.containerView.visibility = View.GONE

        // A result that could not be loaded (null) leaves the list as it was and only hides the
        // loading frame.
        state?.let { cooperData ->
            val adapter = CooperTestAdapter(
                HeaderTestData(navArgs.title, this, cooperData.testData.tests.isEmpty(), cooperData.lineData),
                cooperData.testData, viewModel.isImperial(),
                viewModel.settingsRepository.getRegionalConfiguration().metersText
            )
            binding.listView.adapter = adapter

            (binding.listView.adapter as CooperTestAdapter).notifyDataSetChanged()
        }
    }

    /**
     * Runs once per fragment instance, so returning from the back stack with a recreated view does
     * not log the event again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health_TestCooper", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = CoordinatorRecyclerListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onDismiss reads this lateinit field, so the Listener callbacks assume the view has been
        // created first.
        navController = view.findNavController()
        binding.listView.setHasFixedSize(true)

        binding.listView.layoutManager = LinearLayoutManager(context)
        // LiveData delivers values only once the view lifecycle is started, so the frame shown
        // next is hidden again by the first result, including one already held from an earlier
        // load.
        viewModel.results.observe(viewLifecycleOwner, stateObserver)

        binding.containerView.visibility = View.VISIBLE
        viewModel.requestData(
            requireContext(),
        )
    }

    companion object {
        private const val INITIAL_STATE = 0
    }

    override fun onConfirm() {
        // The safe call does nothing when the fragment is no longer attached to an activity.
        activity?.finish()
    }

    override fun onDismiss() {
        // Actions resolve from the current destination, so this check keeps a repeated or late
        // dismiss from navigating when another screen is already showing.
        if (navController.currentDestination?.id == R.id.cooper_fragment) {
            navController.navigate(R.id.nav_to_settings)
        }
    }

    override fun onDestroyView() {
        // Detaches before the view is torn down, so no later emission reaches the old binding.
        viewModel.results.removeObserver(stateObserver)
        super.onDestroyView()
    }
}
