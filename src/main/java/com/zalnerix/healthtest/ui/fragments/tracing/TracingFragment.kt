/*
 * Shows tracing download entries in a list and replaces the adapter on every tracingState emission
 * from the view model. The binding is inflated in onCreateView. The list is set up and the
 * observer attached in onViewCreated, and requestData runs last so its result is caught. The
 * fragment is passed as the header listener and is also wrapped in TracingDownloadListener, so
 * callbacks from the header and from list items come back to this class.
 */
package com.zalnerix.healthtest.ui.fragments.tracing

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
import app.binding.items.CoordinatorRecyclerListBinding as CoordinatorRecyclerBinding
import app.healthtest.adapters.DownloadAdapter
import app.testdata.HeaderTestData
import app.tracing.TracingDownloadListener
import com.zalnerix.common.entities.api.healthtest.DownloadTestData
import app.healthtest.viewmodel.TracingViewModel
import app.testdata.Listener
import app.tracing.TracingArgs
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.zapopanalcubo.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class TracingFragment : Fragment(), Listener {

    private val navArgs: TracingArgs by navArgs()
    private val viewModel: TracingViewModel by viewModel()
    private lateinit var binding: CoordinatorRecyclerBinding
    private lateinit var navController: NavController

    // Shows the loaded tracing entries in the list.
    private val observer = Observer<DownloadTestData?> { items ->
        binding.listView.adapter =
            DownloadAdapter(HeaderTestData(navArgs.title, this, items.isNullOrEmpty()), items, TracingDownloadListener(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()
        binding.listView.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@TracingFragment.context)
        }
        viewModel.tracingState.observe(viewLifecycleOwner, observer)
        viewModel.requestData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CoordinatorRecyclerBinding.inflate(inflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health_Seguimiento", null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the observer when the view is destroyed, so no emission reaches the binding of
        // that view.
        viewModel.tracingState.removeObserver(observer)
    }

    override fun onConfirm() {
        // Confirm ends the whole host activity instead of just leaving this screen.
        activity?.finish()
    }

    override fun onDismiss() {
        // The navigation action runs only while tracing_fragment is still the current destination,
        // so a second dismiss after leaving does nothing.
        if (navController.currentDestination?.id == R.id.tracing_fragment)
            navController.navigate(R.id.nav_to_settings)
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
