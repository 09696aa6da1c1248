/*
 * Shows a Rockport walking test screen by loading the test through RockportViewModel and listing
 * it under a header row. onViewCreated prepares the list, subscribes the observer, shows the
 * container view and then requests the test with a Context. The observer hides the container, then
 * either closes the activity on a null result or builds a RockportTestAdapter. That adapter takes
 * a header, which carries the line data and an empty-tests flag, together with the test data. This
 * fragment is the header's Listener, so onConfirm and onDismiss close the screen or go to
 * settings.
 */
package com.zalnerix.healthtest.ui.fragments.rockport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.items.CoordinatorRecyclerListBinding as RecyclerPanelBinding
import app.healthtest.adapters.RockportTestAdapter
import app.testdata.HeaderTestData
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.zapopanalcubo.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import rockport.RockportTestFragmentArgs
import app.testdata.Listener
import viewmodel.RockportTestResult
import viewmodel.RockportViewModel

class RockportTestFragment() : Fragment(), Listener {

    private lateinit var binding: RecyclerPanelBinding
    private lateinit var navController: NavController
    private val viewModel: RockportViewModel by viewModel()
    private val args: RockportTestFragmentArgs by navArgs()

    /**
     * Bound to viewLifecycleOwner, so binding is initialised whenever this runs.
     */
    private val observer = Observer<RockportTestResult?> {
        // The container is hidden before the null check, so it is also hidden when the activity is
        // about to finish.
        binding.containerView.visibility = View.GONE
        // A test list that could not be loaded closes the screen; no retry happens here.
        if (it == null) {
            onConfirm()
            return@Observer
        }
        // The empty flag is true when testData.tests has no entries, so the header knows no test
        // rows follow.
        binding.listView.adapter =
            RockportTestAdapter(HeaderTestData(args.title, this, it.testData.tests.isEmpty(), it.lineData), it.testData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health_RockPort", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = RecyclerPanelBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onDismiss relies on this lateinit field.
        navController = view.findNavController()

        binding.listView.also {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(requireContext())
        }

        // Subscribing before requestRockportTest lets the observer receive the published result.
        viewModel.healthTestResult.observe(viewLifecycleOwner, observer)
        binding.containerView.visibility = View.VISIBLE

        val context = requireContext()
        // The view model receives the fragment's Context; requireContext() throws if the fragment
        // is not attached.
        viewModel.requestRockportTest(context)
    }

    override fun onDestroyView() {
        viewModel.healthTestResult.removeObserver(observer)
        super.onDestroyView()
    }

    override fun onConfirm() {
        // getActivity() is null when the fragment is detached, so nothing closes in that case.
        getActivity()?.finish()
    }

    override fun onDismiss() {
        val destination: NavDestination? = navController.currentDestination
        // Navigating only while rockport_fragment is current keeps nav_to_settings from being
        // resolved against another destination.
        if (destination != null && R.id.rockport_fragment == destination.id) {
            val action = R.id.nav_to_settings
            navController.navigate(action)
        }
    }

    private companion object {
        private const val INITIAL_STATE: Int = 0
    }

}
