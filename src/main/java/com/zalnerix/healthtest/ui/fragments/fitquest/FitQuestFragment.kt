/*
 * Shows a FitQuest score table, a list of past results and a line chart. onViewCreated builds a
 * FitQuestData from the fixed table and history in this class and hands it to the view model. It
 * observes two Resource streams from the view model: loadData fills the table list, and
 * loadFitQuest passes its data to setData. setData refreshes the table and, when there is history,
 * sets the history list and redraws the chart. Loading and Error states are not shown in the UI,
 * and onDestroyView removes both observers.
 */
package com.zalnerix.healthtest.ui.fragments.fitquest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.healthtest.adapters.FitQuestAdapter
import databinding.FragmentFitQuestBinding as SingleSelectorBinding
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestData
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestValue
import com.zalnerix.common.entities.uimodel.healthtest.PairTableData
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.FitQuestViewModel
import viewmodel.Resource

class FitQuestFragment : Fragment() {

    private val viewModel: FitQuestViewModel by viewModel()

    private lateinit var binding: SingleSelectorBinding

    /**
     * Only a Success with non-null data replaces the table adapter, built from the label/value
     * pairs. Any other state leaves the current table as it is.
     */
    private val tableLoadObserver = Observer<Resource<PairTableData?>> { tableLoadState ->
        when (tableLoadState) {
            is Resource.Success -> {
                tableLoadState.data?.let { tableData ->
                    val adapter = FitQuestTableAdapter(
                        requireContext(), tableData.values
                    )
                    binding.recyclerInfo.adapter = adapter
                    (binding.recyclerInfo.adapter as FitQuestTableAdapter).notifyDataSetChanged()
                }
            }
            else -> {
                //no-op
            }
        }
    }

    /**
     * A Success carrying null data changes nothing, just like Loading and Error.
     */
    private val fitQuestLoadObserver = Observer<Resource<FitQuestData?>> { test ->
        when (test) {
            is Resource.Loading -> {
                //TODO show loading
            }
            is Resource.Success -> {
                test.data?.let { data ->
                    setData(data)
                }
            }
            is Resource.Error -> {
                //TODO show error
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = SingleSelectorBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each RecyclerView needs its own layout manager before any adapter set later can lay out
        // rows.
        binding.recyclerInfo.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerHistory.layoutManager = LinearLayoutManager(requireContext())
        viewModel.loadData.observe(viewLifecycleOwner, tableLoadObserver)
        viewModel.loadFitQuest.observe(viewLifecycleOwner, fitQuestLoadObserver)

        // Both observers are registered before the request. What arrives on loadData and
        // loadFitQuest is decided by the view model from this input.
        viewModel.loadFitQuestCoroutine(FitQuestData(getDataTable(), getData()))
    }

    /**
     * The safe cast skips the refresh when no table result has set an adapter yet.
     */
    private fun setData(data: FitQuestData) {
        (binding.recyclerInfo.adapter as? FitQuestTableAdapter)?.notifyDataSetChanged()

        // A null or empty history keeps whatever history adapter and chart are already shown.
        if (data.values.isNullOrEmpty()) {
            return
        }

        // The past results, one dated row each, that opens its score table
        binding.recyclerHistory.adapter = FitQuestAdapter(data)
        // draw points over time
        binding.lineChart.invalidate()
    }

    /**
     * Builds four history entries positionally, each ending with a date text. The float falls by
     * 5.0 per entry, from 100.9 to 85.9.
     */
    private fun getData() = listOf(
        FitQuestValue(
            100.9f,
            65,
            19,
            52,
            "01 de julio 2020"
        ),
        FitQuestValue(
            95.9f,
            66,
            18,
            54,
            "10 de julio 2020"
        ),
        FitQuestValue(
            90.9f,
            65,
            19,
            55,
            "21 de julio 2020"
        ),
        FitQuestValue(
            85.9f,
            67,
            20,
            56,
            "24 de julio 2020"
        )
    )

    /**
     * Builds nine label/score pairs. Scores are turned into text because the table holds string
     * pairs, so 155 becomes "155".
     */
    private fun getDataTable() = PairTableData(
        "",
        listOf(
            Pair("Overall", 100.toString()),
            Pair("Lower body strength", 95.toString()),
            Pair("Lower body endurance", 90.toString()),
            Pair("Upper body strength", 105.toString()),
            Pair("Upper body endirance", 103.toString()),
            Pair("Explosive leg power", 155.toString()),
            Pair("Motor sensory control", 69.toString()),
            Pair("Speed Ability", 90.toString()),
            Pair("Cardio", 166.toString())
        )
    )

    override fun onDestroyView() {
        // Detaches both streams, in either order, so no emission reaches the old binding.
        viewModel.loadFitQuest.removeObserver(fitQuestLoadObserver)
        viewModel.loadData.removeObserver(tableLoadObserver)
        super.onDestroyView()
    }

    companion object {
        private const val INITIAL_STATE = 0
    }
}
