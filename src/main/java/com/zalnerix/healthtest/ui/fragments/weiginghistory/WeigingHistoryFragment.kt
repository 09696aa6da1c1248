/*
 * Shows a member's weighing history as a list topped by a tab header and a line chart, with data
 * from a Koin-provided view model. onViewCreated registers three LiveData observers and then
 * requests the history. The result observer builds a WeightHistoryAdapter, the empty observer
 * shows an adapter with only the header, and the removal observer drops a row after a confirmed
 * delete. binding.frame is shown while a request or removal is pending and hidden when an observer
 * answers. Tab changes arrive through onValue and become a new type request.
 */
package com.zalnerix.healthtest.ui.fragments.weiginghistory

import app.healthtest.adapters.IndexSelectListener
import app.healthtest.adapters.WeightHistoryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import args.WeigingHistoryFragmentArgs
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType
import binding.RecyclerScrollBinding
import app.clicklisteners.ResultScreenFragment
import app.testdata.ValueListener as AddExerciseCoroutine
import app.testdata.TabHeaderTestData
import app.ui.chart.LineChartData
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.healthtest.viewmodel.WeigingHistoryViewModel as WeighingHistoryViewModel

class WeigingHistoryFragment : Fragment(), AddExerciseCoroutine<Int> {

    /**
     * Assigned in onCreateView and used by every observer, so it is only valid while the view
     * exists.
     */
    private lateinit var binding: RecyclerScrollBinding
    private val navArgs: WeigingHistoryFragmentArgs by navArgs()
    private val viewModel: WeighingHistoryViewModel by viewModel()
    private lateinit var navController: NavController
    /**
     * Holds the adapter currently shown. Its selectedTab is read before each rebuild, so the
     * chosen tab survives reloads.
     */
    private var userInfo: WeightHistoryAdapter? = null

    /**
     * The tab index is used as an ordinal into WeightDataDetailsType, so it must be below the
     * number of enum values.
     */
    override fun onValue(value: Int) {
        viewModel.changeType(
            WeightDataDetailsType.values()[value],
            requireContext()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_weiging_history, null, false)
        // The binding wraps the inflated root, so the observers can reach recycler and frame
        // through it.
        return (view).also { binding = RecyclerScrollBinding.bind(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Needs the view to sit inside a navigation host. The controller is kept for onDismiss.
        navController = Navigation.findNavController(view)

        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.setHasFixedSize(true)

        // The observers are stored fields, so onDestroyView can detach these same instances.
        viewModel.lineDataLiveData.observe(viewLifecycleOwner, resultObserver)
        viewModel.removeResultLiveData.observe(viewLifecycleOwner, listObserver)
        viewModel.emptyHistoryLiveData.observe(viewLifecycleOwner, stateObserver)

        loadWeightHistory()
    }

    /**
     * On the first load userInfo is still null, so the request carries no selected tab.
     */
    private fun loadWeightHistory() {
        binding.frame.visibility = View.VISIBLE
        viewModel.getWeightHistory(userInfo?.selectedTab, requireContext())
    }

    private val resultObserver: Observer<Pair<WeightDataDetailsType, LineChartData>?> =
        Observer { t ->
            binding.frame.visibility = View.GONE
            // Only users get the adapter. Otherwise the result only hides the frame.
            if (navArgs.isUser && t != null) {
                // Carries the previous tab over. For example, if tab 2 was shown, the new adapter
                // also opens on 2. Before any adapter exists it defaults to 0.
                val selectedTab = userInfo?.selectedTab ?: 0
                userInfo = WeightHistoryAdapter(viewModel.weightHistory, t.first, TabHeaderTestData(navArgs.title, this, false, t.second),
                    t.second, deleteListener, viewModel.regionalConfiguration).also {
                    it.selectedTab = selectedTab
                }
                binding.recycler.adapter = userInfo
            }
        }

    private val stateObserver: Observer<Boolean> =
        Observer { isEmpty ->
            if (isEmpty) {
                binding.frame.visibility = View.GONE
                // The header alone, telling the member there are no weighings yet.
                binding.recycler.adapter = WeightHistoryAdapter(viewModel.weightHistory, WeightDataDetailsType.WEIGHT,
                    TabHeaderTestData(navArgs.title, this, true, null), null, deleteListener, viewModel.regionalConfiguration)
            }
        }

    private val listObserver: Observer<Boolean> =
        Observer { t ->
            if (t) {
                // The recycler was hidden in onConfirm. It becomes visible again here once
                // removeResultLiveData reports true.
                binding.recycler.run {
                    // Removes the row at the index the view model kept for the deletion. Nothing
                    // is removed if no user adapter exists.
                    userInfo?.removeAt(viewModel.getIndexItem())
                    adapter?.notifyDataSetChanged()
                    visibility = View.VISIBLE
                }
                binding.frame.visibility = View.GONE
            }
        }

    // Asks for confirmation before removing the selected measure
    private val deleteListener = object : IndexSelectListener {
        // Builds a two-button warning screen. Only listener1 starts the removal, so the list stays
        // untouched unless the user confirms.
        override fun onSelect(index: Int) {
            val data = ResultData().apply {
                title = getString(R.string.txt_warning)
                subtitle = getString(R.string.txt_delete_measure)
                type = TypeResultScreen.DOUBLE_BUTTON_TEXT
                text1 = getString(R.string.txt_info_delete_measure)
                level = LevelResultScreen.WARNING
                textButton1 = getString(R.string.btn_txt_yes)
                textButton2 = getString(R.string.btn_txt_no)

                listener1 = object : ResultScreenFragment.ConfirmCallback {
                    override fun onConfirm() {
                        binding.run {
                            // Hides the list and shows the frame until listObserver receives the
                            // removal result.
                            recycler.visibility = View.GONE
                            frame.visibility = View.VISIBLE
                        }
                        viewModel.removeRegistry(index)
                    }
                }
            }

            ResultScreenFragment().run {
                resultData = data
                show(this@WeigingHistoryFragment.parentFragmentManager, "DELETE_SCALE_DIALOG")
            }
        }
    }

    /**
     * Closes the whole hosting activity, not just this screen.
     */
    override fun onConfirm() {
        activity?.finish()
    }

    override fun onDismiss() {
        // After the first navigation the current destination changes, so later calls do nothing.
        val entry = navController.currentDestination
        entry?.let {
            // Only navigate while this screen is the current destination
            if (R.id.weiging_history_fragment == entry.id) {
                navController.navigate(R.id.nav_to_settings, null, null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs the view event once each time the fragment is created, not on each view rebuild.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health_AnalisisCorporal", null)
    }

    override fun onDestroyView() {
        // The observers touch the binding of the view being destroyed. Detaching them stops late
        // emissions from reaching it.
        viewModel.lineDataLiveData.removeObserver(resultObserver)
        viewModel.removeResultLiveData.removeObserver(listObserver)
        viewModel.emptyHistoryLiveData.removeObserver(stateObserver)
        super.onDestroyView()
    }
}
