/*
 * Shows flexibility test results in a vertical list: onViewCreated sets up the list, observes the
 * view model's results, then starts the load. Each non-null result replaces the list adapter with
 * one built from the result and the view model's unit, gender and inch settings. The fragment
 * passes itself to the header data as its listener; onConfirm closes the hosting activity and
 * onDismiss opens settings.
 */
package com.zalnerix.healthtest.ui.fragments.flexibility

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
import app.testdata.Listener as DialogActionListener
import app.testdata.HeaderTestData
import app.healthtest.adapters.FlexibilityTestAdapter
import app.healthtest.viewmodel.FlexibilityTestResult
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.zapopanalcubo.R
import databinding.FragmentFlexibilityTestBinding
import flexibilityargs.FlexibilityTestFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.healthtest.viewmodel.HealthTestViewModel as VO2TestViewModel

class FlexibilityTestFragment :
    Fragment(),
    DialogActionListener {

    /**
     * Koin scopes this view model to the fragment, so it lives as long as the fragment rather than
     * its view.
     */
    private val viewModel by viewModel<VO2TestViewModel>()
    private val args by navArgs<FlexibilityTestFragmentArgs>()

    private lateinit var binding: FragmentFlexibilityTestBinding
    private lateinit var navController: NavController

    // Keeps the loading frame visible until the view model publishes a result.
    private val resultsObserver = Observer<FlexibilityTestResult?> { result ->
        binding.frameLoading.visibility = if (result == null) View.VISIBLE else View.GONE
        result ?: return@Observer
        // Every non-null result builds a fresh adapter, so each update redraws the whole list; the
        // header flag is true when the result holds zero tests.
        binding.rvFlexibilityTest.adapter = FlexibilityTestAdapter(viewModel.unit, viewModel.gender, viewModel.useInches,
            HeaderTestData(args.title, this, result.testData.tests.isEmpty(), result.lineData), result.testData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health_Flexibilidad", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFlexibilityTestBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        binding.apply {
            rvFlexibilityTest.setHasFixedSize(true)
            rvFlexibilityTest.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        viewModel.results.observe(viewLifecycleOwner, resultsObserver)
        // The load returns nothing here; its outcome arrives only through resultsObserver, which
        // is already attached.
        viewModel.loadFlexibilityTests(requireContext())
    }

    override fun onConfirm() {
        activity?.finish()
    }

    override fun onDismiss() {
        // Navigates only while this fragment is still the current destination, so a repeated or
        // late dismiss does not fire the settings action from another screen.
        if (navController.currentDestination?.id == R.id.flexibility_fragment)
            navController.navigate(R.id.nav_to_settings)
    }

    override fun onDestroyView() {
        // Detaches the observer before the view goes away so it stops writing to the old binding.
        viewModel.results.removeObserver(resultsObserver)
        super.onDestroyView()
    }
}
