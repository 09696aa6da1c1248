/*
 * Shows VO2 test results in a RecyclerView. Once the view exists, it observes resultLiveData on
 * the Koin-provided view model and then asks it to load data through requestV02Data. Each non-null
 * result replaces the list adapter with one built from a header and the test rows. The fragment is
 * the header's listener, so confirming closes the activity and dismissing moves to settings.
 */
package com.zalnerix.healthtest.ui.fragments.VO2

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
import app.testdata.Listener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.healthtest.viewmodel.VO2TestViewModel as HealthTestResultViewModel
import app.healthtest.viewmodel.WorkoutRouteFactory
import app.healthtest.viewmodel.requestV02Data
import app.healthtest.adapters.Vo2TestAdapter
import app.testdata.HeaderTestData

class VO2TestFragment : Fragment(), Listener {

    private val viewModel: HealthTestResultViewModel by viewModel()
    private val navArgs: VO2TestFragmentArgs by navArgs()
    private lateinit var navController: NavController
    lateinit var binding: CoordinatorRecyclerListBinding

    /**
     * A null result is ignored and the current list stays in place. Otherwise a new adapter is
     * set, and the header gets the title from the navigation arguments and whether testData is
     * empty.
     */
    private val observer = Observer<WorkoutRouteFactory?> { result ->
        result ?: return@Observer
        binding.listView.adapter = Vo2TestAdapter(HeaderTestData(navArgs.title, this, result.testData.isEmpty(), result.lineData), result.testData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health_TestVO2", null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CoordinatorRecyclerListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Kept for onDismiss, which the header calls later.
        navController = view.findNavController()
        binding.apply {
            listView.setHasFixedSize(true)
        }
        val layoutManager = LinearLayoutManager(context)
        binding.listView.layoutManager = layoutManager
        viewModel.apply {
            // The observer is registered before the request, so a result posted by requestV02Data
            // gets rendered. Binding to viewLifecycleOwner ties delivery to the view rather than
            // the fragment.
            resultLiveData.observe(viewLifecycleOwner,observer)
            requestV02Data(requireContext())
        }
    }

    override fun onDestroyView() {
        viewModel.resultLiveData.removeObserver(observer)
        super.onDestroyView()
    }

    override fun onConfirm() {
        activity?.finish()
    }

    override fun onDismiss() {
        val currentDestination = navController.currentDestination
        // Navigating only while this fragment is the current destination keeps a second dismiss,
        // after the move to settings, from firing the action on the wrong screen.
        if(currentDestination != null && currentDestination.id == R.id.vO2_fragment){
            navController.navigate(R.id.nav_to_settings)
        }
    }

    companion object{
        private const val DEFAULT_INDEX = 0
    }
}
