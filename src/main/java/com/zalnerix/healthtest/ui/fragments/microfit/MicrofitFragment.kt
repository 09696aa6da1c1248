/*
 * Loads and shows the Microfit health-test content as a vertical list. On creation it logs a view
 * event, and once the view exists it observes the view model's viewState and starts the request.
 * Each emitted value rebuilds the list adapter with a header built from the navigation title
 * argument. The fragment is the header's Listener, so confirm and dismiss close the activity or
 * move to settings.
 */
package com.zalnerix.healthtest.ui.fragments.microfit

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
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.zapopanalcubo.R
import app.binding.items.CoordinatorRecyclerListBinding as CoordinatorRecyclerBinding
import app.bridge.ComposeUpdater
import app.healthtest.adapters.DownloadAdapter
import app.healthtest.adapters.StringSelectListener
import app.testdata.HeaderTestData
import com.zalnerix.common.entities.api.healthtest.DownloadTestData
import app.testdata.Listener
import microfitargs.MicrofitFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.MicrofitViewModel

class MicrofitFragment : Fragment(), Listener {

    private val viewModel by viewModel<MicrofitViewModel>()
    private val args by navArgs<MicrofitFragmentArgs>()
    /**
     * Assigned in onCreateView and read by handleViewState; using it before inflation throws
     * because it is lateinit.
     */
    private lateinit var binding: CoordinatorRecyclerBinding
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(
            requireActivity()
        ).logEvent("View_Health_Microfit", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CoordinatorRecyclerBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        binding.listView.setHasFixedSize(true)
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        // Observation is bound to viewLifecycleOwner, so updates are delivered only while this
        // view exists; results of the call below arrive here.
        viewModel.viewState.observe(viewLifecycleOwner, handleViewState)
        viewModel.requestMicrofit()
    }

    /**
     * Held as one field instance so onDestroyView removes the exact observer that was registered.
     */
    private val handleViewState = Observer<DownloadTestData?> {
        // Every emission swaps in a fresh adapter; the header's last flag is true for null or
        // empty data, and tapped URLs open through ComposeUpdater with this fragment's context.
        binding.listView.adapter = DownloadAdapter(HeaderTestData(args.title, this, it.isNullOrEmpty()), it,
            StringSelectListener { url -> ComposeUpdater.openUrl(requireContext(), url) })
    }

    override fun onConfirm() {
        // Does nothing when the fragment is no longer attached to an activity.
        activity?.finish()
    }

    override fun onDismiss() {
        // Navigate only while this screen is the current destination
        if (navController.currentDestination?.id == R.id.microfit_fragment) {
            navController.navigate(R.id.nav_to_settings, null, null)
        }
    }

    override fun onDestroyView() {
        // Removes the same handleViewState reference before the view and binding go away.
        viewModel.viewState.removeObserver(handleViewState)
        super.onDestroyView()
    }
}
