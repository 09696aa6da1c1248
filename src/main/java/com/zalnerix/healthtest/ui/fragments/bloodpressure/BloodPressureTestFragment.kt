/*
 * Shows blood pressure test results in a RecyclerView. After the view is created, it observes
 * resultLiveData on the Koin-provided view model and then calls requestBloodPressure. Each
 * non-null result replaces the adapter with a header plus the info data. A null result closes the
 * hosting activity. The fragment acts as the header's listener, so confirm finishes the activity
 * and dismiss moves to settings.
 */
package com.zalnerix.healthtest.ui.fragments.bloodpressure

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
import app.healthtest.adapters.BloodPressureAdapter
import app.healthtest.viewmodel.BloodPressureResult
import app.testdata.HeaderTestData
import bloodpressureargs.BloodPressureTestFragmentArgs
import app.testdata.Listener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.healthtest.viewmodel.BloodPressureViewModel

class BloodPressureTestFragment : Fragment(), Listener {

    private val viewModel:BloodPressureViewModel by viewModel()
    private val navArgs:BloodPressureTestFragmentArgs by navArgs()
    private lateinit var navController: NavController
    private lateinit var binding:CoordinatorRecyclerBinding

    /**
     * A null result goes through onConfirm and finishes the activity instead of leaving the screen
     * empty. Otherwise the header's empty flag comes from info.values, so a result whose info has
     * no values shows the empty header.
     */
    private val observer = Observer<BloodPressureResult?> {
        it ?: return@Observer onConfirm()
        binding.listView.adapter = BloodPressureAdapter(HeaderTestData(navArgs.title, this, it.info.values.isEmpty(), it.lineData), it.info)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View Health_TensionArterial", null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CoordinatorRecyclerBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        binding.apply {
            listView.setHasFixedSize(true)

        }
        //it's used for RecyclerView
        val layoutManager = LinearLayoutManager(requireContext())
        binding.listView.layoutManager = layoutManager
        viewModel.apply {
            // Observing first and requesting second means the result posted for this request
            // reaches observer while the view exists.
            resultLiveData.observe(viewLifecycleOwner, observer)
            requestBloodPressure(requireContext())
        }
    }

    override fun onDestroyView() {
        viewModel.resultLiveData.removeObserver(observer) // remove listener
        super.onDestroyView()
    }

    override fun onConfirm() {
        // activity is null once the fragment is detached, and then this call does nothing.
        activity?.finish()
    }

    override fun onDismiss() {
        val currentDestination = navController.currentDestination
        // The check keeps nav_to_settings from firing when another destination is already current,
        // such as settings after an earlier dismiss.
        if(currentDestination != null && currentDestination.id == R.id.blood_pressure_fragment){
            navController.navigate(R.id.nav_to_settings)
        }
    }


    companion object{
        private const val DEFAULT_INDEX = 0
    }
}
