/*
 * Shows the details of a weighing passed in through navigation arguments and lets the user save
 * it. onCreateView inflates the layout and gathers its views into ContentMyCentersBinding, which
 * onViewCreated then uses to wire up the header, the save button and the list. For the BASCULE
 * type, the title shows the weight in the configured unit, and the two progress bars show muscle
 * and fat shares taken from the same weighing. The view model is built with the weighing and holds
 * the details list and the save result. Both are observed with the view lifecycle until
 * onDestroyView removes the observers.
 */
package com.zalnerix.health.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetails
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataMapper
import com.zalnerix.common.entities.uimodel.health.weight.WeightDetailsType
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import ui.binding.ContentMyCentersBinding
import navigation.NavRouteDefs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.support.ChildFragmentAdapter
import app.weighing.WeightDetailsViewModel
import app.ui.listeners2.DispatchClickListener
import health.WeighingSavedObserver
import utils.kilogramsToPounds
import utils.roundToDecimals as roundTo
import utils.toDisplayText as toText
import java.util.ArrayList
import kotlin.math.roundToInt

class WeightDetailsFragment : Fragment() {

    /**
     * Read lazily from the fragment arguments; the view model and both BASCULE branches below
     * depend on its weightData and type.
     */
    private val navArgs by navArgs<NavRouteDefs>()
    /**
     * Koin builds the view model on first access and passes navArgs.weightData as its construction
     * parameter, so the arguments must be readable by then.
     */
    val detailsViewModel: WeightDetailsViewModel by viewModel {
        parametersOf(navArgs.weightData)
    }
    private lateinit var weightDetailsBinding: NavController
    lateinit var pagerAdapter: ChildFragmentAdapter
    private lateinit var binding: ContentMyCentersBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container is not used as the parent, so the root is returned unattached and keeps
        // only the layout params it declares itself.
        val view = layoutInflater.inflate(R.layout.fragment_weight_details, null, false)

        val buttonSaveWeighing =
            view.findRequiredView<Button>(R.id.btn_health_weight_details_save_weighing)
        val layoutHeaderWeight = view.findRequiredView<HeaderAssistant>(R.id.header_assistant)
        val layoutButtonSaveWeight =
            view.findRequiredView<FrameLayout>(R.id.layout_button_save_weighing)
        val progresbarGreaseWeightDetails =
            view.findRequiredView<ProgressBar>(R.id.progressbar_grease_weight_details)
        val progresbarMuscleWeightDetails =
            view.findRequiredView<ProgressBar>(R.id.progressbar_muscle_weight_details)
        val recyclerWeight = view.findRequiredView<RecyclerView>(R.id.recycler_weight_data_details)
        val tvDescriptionWeightDetails =
            view.findRequiredView<TextView>(R.id.tv_health_weight_details_description)
        val tvTitleWeightDetails =
            view.findRequiredView<TextView>(R.id.tv_health_weight_details_title)

        // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
        // ClassCastException here.
        binding = ContentMyCentersBinding(
            view as CoordinatorLayout,
            buttonSaveWeighing,
            layoutHeaderWeight,
            layoutButtonSaveWeight,
            progresbarGreaseWeightDetails,
            progresbarMuscleWeightDetails,
            recyclerWeight,
            tvDescriptionWeightDetails,
            tvTitleWeightDetails
        )
        return binding.root
    }

    // Throws like a generated view binding when the layout lacks the view
    private fun <T : View> View.findRequiredView(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        weightDetailsBinding = Navigation.findNavController(view)
        // Built on childFragmentManager, so any pages it holds belong to this fragment rather than
        // to the activity.
        pagerAdapter = ChildFragmentAdapter(childFragmentManager)
        binding.headerAssistant.setOnClickLeftListener {
            // A tap on the left of the header pops this fragment off the parent's back stack.
            parentFragmentManager.popBackStack()
        }
        binding.headerAssistant.setOnClickRightListener {
            DispatchClickListener(17, this).onClick(it)
        }
        binding.recyclerWeightData.layoutManager =
            LinearLayoutManager(requireContext())
        binding.recyclerWeightData.setHasFixedSize(true)

        binding.btnSave.setOnClickListener {
            // Sends the scale's weighing; the answer comes on saveResult.
            detailsViewModel.saveBasculeData()
        }

        detailsViewModel.detailsList.observe(viewLifecycleOwner, detailsObserver)
        detailsViewModel.saveResult.observe(viewLifecycleOwner, listObserver)

        with(binding) {
            // Only BASCULE weighings fill in the title and bars; other types leave these views as
            // they were inflated.
            if (navArgs.type == WeightDetailsType.BASCULE) {
                navArgs.weightData?.let {
                    val centimeters = it.weight
                    // Units other than "cm" show the converted weight
                    val kilograms =
                        if (detailsViewModel.settingsRepository.getRegionalConfiguration().centimetersText == "cm") {
                            centimeters
                        } else {
                            centimeters.kilogramsToPounds().toFloat()
                        }
                    // The value is rounded to two decimals before toText and is followed by the
                    // regional kilogramsText.
                    val valueWeight = String.format(
                        "%s %s",
                        roundTo(2, kilograms).toText(),
                        detailsViewModel.settingsRepository.getRegionalConfiguration().kilogramsText
                    )
                    tvTitle.text = valueWeight

                    // Muscle share as a whole percentage of body weight: muscleMass 30 and weight
                    // 75 give 30 * 100 / 75 = 40.
                    val part =
                        ((it.muscleMass * 100) / it.weight).roundToInt()
                    progressMuscle.progress = part
                    tvDescription.text =
                        getString(R.string.txt_weight_good_job)
                    // The fat bar holds fat plus muscle, so it extends past the muscle bar:
                    // bodyFat 20.4 with part 40 gives 20 + 40 = 60, while the muscle bar covers
                    // the first 40.
                    binding.progressGrease.progress =
                        (it.bodyFat.roundToInt() + part)
                }
            }
        }

        // Runs after both observe calls, so the mapped list set on detailsList reaches
        // detailsObserver once the view lifecycle is started; it reads the view model's weightData
        // rather than navArgs.
        if (navArgs.type == WeightDetailsType.BASCULE) {
            detailsViewModel.weightData?.let {
                val list = WeightDataMapper.getListWeightDetailsBascule(it)
                detailsViewModel.detailsList.value = list
            }
        }
    }

    /**
     * Registered on detailsList in onViewCreated and removed in onDestroyView.
     */
    private val detailsObserver = Observer<ArrayList<WeightDataDetails>> {
    }

    /**
     * Built with this fragment and attached to saveResult, which carries the outcome of
     * saveBasculeData.
     */
    private val listObserver = WeighingSavedObserver(this)

    override fun onDestroyView() {
        // Removes both field observers when the view goes away; a later onViewCreated registers
        // them again against the new view lifecycle.
        detailsViewModel.detailsList.removeObserver(detailsObserver)
        detailsViewModel.saveResult.removeObserver(listObserver)
        super.onDestroyView()
    }
}
