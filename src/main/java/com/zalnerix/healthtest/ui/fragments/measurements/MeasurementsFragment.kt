/*
 * Shows body measurements in a vertical list and loads details for one entry on request.
 * onViewCreated configures the list, observes the view model's results, then starts loading. Every
 * non-null result builds a new MeasurementsAdapter, stores it in the adapter field and attaches
 * it. The fragment passes itself to the tab header data as its ValueListener, so onValue,
 * onConfirm and onDismiss are its callbacks: load one entry, close the activity, or open settings.
 */
package com.zalnerix.healthtest.ui.fragments.measurements

import app.healthtest.adapters.MeasurementsAdapter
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
import androidx.recyclerview.widget.RecyclerView
import app.testdata.ValueListener
import app.testdata.TabHeaderTestData
import app.healthtest.viewmodel.MeasurementsCompleteData
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.zapopanalcubo.R
import databinding.FragmentMeasurementsBinding
import measurementsargs.MeasurementsFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.MeasurementsViewModel

class MeasurementsFragment : Fragment(), ValueListener<Int> {

    private val viewModel by viewModel<MeasurementsViewModel>()
    private val args by navArgs<MeasurementsFragmentArgs>()
    private lateinit var binding: FragmentMeasurementsBinding
    /**
     * Assigned only inside resultsObserver, so reading it before the first non-null result throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: MeasurementsAdapter
    private lateinit var navController: NavController

    // Keeps the loading frame visible until the view model publishes a result.
    private val resultsObserver = Observer<MeasurementsCompleteData?> { result ->
        binding.frameLoading.visibility = if (result == null) View.VISIBLE else View.GONE
        result ?: return@Observer
        // The empty flag passed to the header is true when result.data has no items.
        adapter = MeasurementsAdapter(viewModel.unit, viewModel.inchUnits, TabHeaderTestData(args.title, this, result.data.isEmpty(), result.lineData), result)
        binding.rvMeasurementsInfo.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged each time a fragment instance is created, including recreation after a
        // configuration change.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health_Mediciones", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMeasurementsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        binding.rvMeasurementsInfo.also { frg ->
            frg.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            frg.setHasFixedSize(true)
        }
        viewModel.results.observe(viewLifecycleOwner, resultsObserver)
        viewModel.loadMeasurements(requireContext())
    }

    /**
     * Uses position both as the key into viewModel.data and as the index given to loadMeasurement;
     * a null entry at that key means nothing is loaded.
     */
    override fun onValue(position: Int) {
        // requireContext throws if the fragment is detached, so that failure happens before any
        // view model call.
        val context = requireContext()
        viewModel.apply {
            data[position]?.let { list ->
                loadMeasurement(
                    position,
                    list,
                    context
                )
            }
        }
    }

    override fun onConfirm() {
        activity?.finish()
    }

    override fun onDismiss() {
        // Navigates only while this fragment is the current destination, so a repeated or late
        // dismiss does not fire the settings action from another screen.
        if (navController.currentDestination?.id == R.id.measurements_fragment) {
            navController.navigate(R.id.nav_to_settings)
        }
    }

    override fun onDestroyView() {
        // Removed before super.onDestroyView so the observer no longer touches the binding of a
        // destroyed view.
        viewModel.results.removeObserver(resultsObserver)
        super.onDestroyView()
    }

}
