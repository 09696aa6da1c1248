/*
 * Loads and shows the nutritional-analysis health-test content in a vertical list, in the same way
 * as the other health-test screens. A view event is logged in onCreate. In onViewCreated the
 * fragment observes healthTestResult and then asks the view model for data. Each result replaces
 * the list adapter, whose header carries the title argument and an empty-data flag. As the
 * header's Listener it ends the activity on confirm and opens settings on dismiss.
 */
package com.zalnerix.healthtest.ui.fragments.nutritionalanalysis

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
import app.binding.items.CoordinatorRecyclerListBinding
import app.bridge.ComposeUpdater
import app.healthtest.adapters.DownloadAdapter
import app.healthtest.adapters.StringSelectListener
import app.testdata.HeaderTestData
import com.zalnerix.common.entities.api.healthtest.DownloadTestData
import app.testdata.Listener
import nutritionalanalysisargs.NutritionalAnalysisFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.healthtest.viewmodel.NutritionalAnalysisViewModel

class NutritionalAnalysisFragment : Fragment(), Listener {

    private val viewModel by viewModel<NutritionalAnalysisViewModel>()
    private val args by navArgs<NutritionalAnalysisFragmentArgs>()
    /**
     * Inflated in onCreateView; the observer reads it, so it must exist before any result is
     * delivered.
     */
    private lateinit var binding: CoordinatorRecyclerListBinding
    /**
     * Taken from the view in onViewCreated and used only by onDismiss, which needs the current
     * destination check.
     */
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(
            requireActivity()
        ).logEvent("View_Health_AnalisisNutricional", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CoordinatorRecyclerListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        binding.listView.setHasFixedSize(true)
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        // Tied to viewLifecycleOwner so delivery stops once the view is destroyed; the request
        // below reports back through this observer.
        viewModel.healthTestResult.observe(viewLifecycleOwner, handleViewState)
        viewModel.requestNutritionalAnalysisData()
    }

    private val handleViewState = Observer<DownloadTestData?> {
        // Builds a new adapter on each result: the header flag is true when the data is null or
        // empty, and URL selections open via ComposeUpdater.
        binding.listView.adapter = DownloadAdapter(HeaderTestData(args.title, this, it.isNullOrEmpty()), it,
            StringSelectListener { url -> ComposeUpdater.openUrl(requireContext(), url) })
    }

    override fun onConfirm() {
        // Safe-call means no effect if the fragment has been detached.
        activity?.finish()
    }

    override fun onDismiss() {
        // Navigate only while this screen is the current destination
        if (navController.currentDestination?.id == R.id.nutritional_analysis_fragment) {
            navController.navigate(R.id.nav_to_settings, null, null)
        }
    }

    override fun onDestroyView() {
        // The observer is a single field, so this removes the instance registered in
        // onViewCreated.
        viewModel.healthTestResult.removeObserver(handleViewState)
        super.onDestroyView()
    }
}
