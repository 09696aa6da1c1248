/*
 * Shows a PAR-Q screen by loading a questionnaire through ParQViewModel and listing a header row
 * followed by one row per question. onViewCreated prepares the list, subscribes the observer to
 * the view model's result, shows the container view and then requests the test. When data arrives,
 * the observer hides the container and installs a new ParQAdapter. The header receives this
 * fragment as its Listener: onConfirm closes the hosting activity, and onDismiss moves to
 * settings.
 */
package com.zalnerix.healthtest.ui.fragments.parq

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
import app.binding.items.CoordinatorRecyclerListBinding as RecyclerScrollBinding
import app.healthtest.adapters.ParQAdapter
import app.testdata.HeaderTestData
import com.zalnerix.common.entities.api.healthtest.PARQ11TestData
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.zapopanalcubo.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import parq.ParQFragmentArgs
import app.testdata.Listener
import app.healthtest.viewmodel.ParQViewModel

class ParQFragment : Fragment(), Listener {

    private lateinit var binding: RecyclerScrollBinding
    private lateinit var navController: NavController
    private val viewModel: ParQViewModel by viewModel()
    private val args: ParQFragmentArgs by navArgs()

    /**
     * Observed with viewLifecycleOwner, so it runs only while a view exists and binding is
     * initialised.
     */
    private val observer = Observer<PARQ11TestData?> {
        // On a load error the hosting activity is finished; no retry happens here.
        if (it == null) {
            onConfirm()
            return@Observer
        }
        // The container stays visible on a null result. The empty flag given to the header tells
        // it that no questions follow. With two questions the adapter holds three items: the
        // header at index 0 and the questions at 1 and 2.
        binding.containerView.visibility = View.GONE
        // The header comes first, then one row per question.
        binding.listView.adapter = ParQAdapter(
            arrayListOf<Any>(HeaderTestData(args.title, this, it.listQuestion.isEmpty())).apply { addAll(it.listQuestion) }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health_Parq", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = RecyclerScrollBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onDismiss relies on this lateinit field, so listener callbacks must not arrive before
        // onViewCreated.
        navController = view.findNavController()

        binding.listView.also {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(requireContext())
        }

        // Subscribing before the request lets the observer receive whatever requestParQTest
        // publishes.
        viewModel.healthTestResult.observe(viewLifecycleOwner, observer)
        // Stays visible until the observer receives a non-null result.
        binding.containerView.visibility = View.VISIBLE

        viewModel.requestParQTest()
    }

    override fun onDestroyView() {
        viewModel.healthTestResult.removeObserver(observer)
        super.onDestroyView()
    }

    override fun onConfirm() {
        // If the fragment is detached, getActivity() is null and nothing happens.
        getActivity()?.finish()
    }

    override fun onDismiss() {
        val destination: NavDestination? = navController.currentDestination
        // Navigating only from parq_fragment keeps nav_to_settings from being resolved against
        // some other destination, which the Navigation library rejects.
        if (destination != null && R.id.parq_fragment == destination.id) {
            val action = R.id.nav_to_settings
            navController.navigate(action)
        }
    }

    private companion object {
        const val INITIAL_STATE: Int = 0
    }

}
