/*
 * Displays strength test results in a list and builds a new adapter every time the view model's
 * results LiveData emits. The calls must run in order: onCreateView inflates the binding, then
 * onViewCreated sets up the list and attaches the observer to the view lifecycle, and only after
 * that asks the view model for data. The fragment is also the header's ValueListener, so type
 * choices, confirm and dismiss all come back to this class.
 */
package com.zalnerix.healthtest.ui.fragments.strength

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
import app.binding.items.CoordinatorRecyclerListBinding
import app.healthtest.adapters.StrengthTestAdapter
import app.healthtest.viewmodel.StrengthTestViewModel
import app.strength.StrengthTestArgs
import app.testdata.ValueListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.zapopanalcubo.R
import app.healthtest.viewmodel.StrengthTestResult
import app.testdata.TabHeaderTestData
import org.koin.androidx.viewmodel.ext.android.viewModel

class StrengthTestFragment : Fragment(), ValueListener<String> {

    private val navArgs: StrengthTestArgs by navArgs()
    private val viewModel: StrengthTestViewModel by viewModel()
    private lateinit var binding: CoordinatorRecyclerListBinding
    private lateinit var adapter: StrengthTestAdapter
    private lateinit var navController: NavController

    // Shows the strength test items of the selected type in the list.
    private val observer = Observer<StrengthTestResult?> { result ->
        val regional = viewModel.settingsRepository.getRegionalConfiguration()
        // The units flag is set by comparison, so any centimeters label other than "cm" passes
        // true. The header is marked empty when the result is null or its tests list is null or
        // empty.
        adapter = StrengthTestAdapter(regional.centimetersText != "cm", regional.kilogramsText,
            TabHeaderTestData(navArgs.title, this, result?.tests.isNullOrEmpty(), result?.lineData), result)
        binding.listView.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()
        binding.listView.run {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
        }
        // The observer is registered before requestData so the emission that call triggers has a
        // listener. The view lifecycle owner keeps the observer, which writes to binding, from
        // firing after the view is gone.
        viewModel.results.observe(viewLifecycleOwner, observer)
        viewModel.requestData(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health_Fuerza", null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CoordinatorRecyclerListBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.results.removeObserver(observer)
    }

    /**
     * Confirm closes the whole host activity, not just this fragment.
     */
    override fun onConfirm() {
        activity?.finish()
    }

    override fun onDismiss() {
        // Navigation runs only while this fragment is the current destination, so a repeated
        // dismiss does not fire the action from elsewhere in the graph.
        if (navController.currentDestination?.id == R.id.strength_fragment)
            navController.navigate(R.id.nav_to_settings)
    }

    /**
     * Passes the chosen type and a context to the view model. Any new result reaches the list
     * through observer.
     */
    override fun onValue(type: String) {
        viewModel.changeStrengthTypeSelected(type, requireContext())
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
