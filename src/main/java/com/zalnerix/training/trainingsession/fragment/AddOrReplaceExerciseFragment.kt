/*
 * Lists exercises, or activities and sports, that can be added to a training session or swapped in
 * for one exercise, depending on the navigation argument mode (0 adds, any other value replaces).
 * One ElementsToAddOrReplace instance holds the current filter and the picks. The fragment changes
 * it, passes the same reference to the view model factory, and both list adapters read it. A
 * search on the view model fills it, and the elements LiveData then makes the fragment choose an
 * adapter, refresh it and reveal the list. Filter changes come back through the listener callbacks
 * and rerun the search, and a true replaceSuccess closes the host activity.
 */
package com.zalnerix.training.trainingsession.fragment

import app.workout.adapter.ExerciseFilterAdapter
import app.workout.adapter.FilterSectionAdapter
import addreplace.ActivityDetailDirections
import addreplace.AddOrReplaceArgs
import addreplace.ExerciseDetailDirections
import addreplace.SportDetailDirections
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import app.workout.callbacks.ExerciseFilterListener
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.api.training.addreplace.Sports
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import com.zalnerix.common.utils.LinearLayoutManagerWrapper
import databinding.FragmentAddOrReplaceExerciseBinding as FeeAndCreditsTwoButtonsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import trainingsession.viewmodel.AddOrReplaceExerciseViewModel

/**
 * Acts as the ExerciseFilterListener handed to both adapters, which call back with filter changes,
 * refresh requests and item taps.
 */
class AddOrReplaceExerciseFragment : Fragment(), ExerciseFilterListener {

    /**
     * Assigned in onCreateView; reading it earlier, including through submit(), throws because it
     * is lateinit.
     */
    lateinit var binding: FeeAndCreditsTwoButtonsBinding
    private lateinit var navController: NavController
    private val args: AddOrReplaceArgs by navArgs()
    /**
     * Shared filter and selection state; the same reference reaches the view model factory and
     * both adapters.
     */
    private val elementsToAddOrReplace = ElementsToAddOrReplace()

    /**
     * Koin uses these parameters only when it first creates the view model for this owner.
     */
    private val viewModel: AddOrReplaceExerciseViewModel by viewModel {
        parametersOf(elementsToAddOrReplace)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so the root's layout_* attributes are not resolved against
        // container.
        binding = FeeAndCreditsTwoButtonsBinding.inflate(layoutInflater, null, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()
        // Observers are registered before any search starts below, so the first result is
        // delivered to them.
        viewModel.elementsLiveData.observe(viewLifecycleOwner, sportsObserver)
        viewModel.replaceSuccess.observe(viewLifecycleOwner, activitiesObserver)

        with(binding) {
            with(recyclerAddReplaceExercise) {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManagerWrapper(requireContext())
            }

            btnAddOrReplace.setOnClickListener(buttonClickListener)
        }

        // Replace mode seeds the filter from the exercise being replaced before the first search.
        if (args.mode != 0) {
            // A missing exercise gives 0, which falls to the else branch: sub-filter 0 with the
            // class text.
            val idTypeWorkout = args.basicData.exercise?.idTypeWorkout ?: 0
            binding.btnAddOrReplace.text = getString(R.string.btn_txt_replace)
            // Example: idTypeWorkout 6 with idGroupMuscle 3 sets filterType 6 and subFilterId 3,
            // then calls findExercise(6, 3, filterText).
            if (idTypeWorkout in 5..7) {
                elementsToAddOrReplace.filterExerciseControl.filterType = idTypeWorkout
                elementsToAddOrReplace.filterExerciseControl.subFilterId =
                    args.basicData.exercise?.idGroupMuscle ?: -1
                viewModel.findExercise(
                    elementsToAddOrReplace.filterExerciseControl.filterType,
                    elementsToAddOrReplace.filterExerciseControl.subFilterId,
                    elementsToAddOrReplace.filterExerciseControl.filterText
                )
            } else {
                elementsToAddOrReplace.filterExerciseControl.filterType = 0
                // Type 13 opens on sports; onRefresh then enables the button only once a sport is
                // picked.
                if (idTypeWorkout == 13) {
                    elementsToAddOrReplace.filterExerciseControl.txtSubFilter =
                        getString(R.string.txt_filter_sport)
                    elementsToAddOrReplace.filterExerciseControl.subFilterId = 13
                } else {
                    elementsToAddOrReplace.filterExerciseControl.subFilterId = 0
                    elementsToAddOrReplace.filterExerciseControl.txtSubFilter =
                        getString(R.string.txt_sport_center_classes)
                }

                // The workout type itself, not the stored subFilterId, is passed as the sub-filter
                // here.
                viewModel.findActivitiesAndSports(
                    idTypeWorkout,
                    elementsToAddOrReplace.filterExerciseControl.filterText
                )
            }
        } else {
            binding.btnAddOrReplace.text = getString(R.string.btn_txt_add_selected)
            // Add mode starts from the filter ElementsToAddOrReplace was built with: type 0
            // searches activities and sports, and any other type searches exercises.
            when (elementsToAddOrReplace.filterExerciseControl.filterType) {
                0 -> viewModel.findActivitiesAndSports(
                    elementsToAddOrReplace.filterExerciseControl.subFilterId,
                    elementsToAddOrReplace.filterExerciseControl.filterText
                )
                else -> viewModel.findExercise(
                    elementsToAddOrReplace.filterExerciseControl.filterType,
                    elementsToAddOrReplace.filterExerciseControl.subFilterId,
                    elementsToAddOrReplace.filterExerciseControl.filterText
                )
            }
        }
    }

    /**
     * Picks from the previous list are cleared, so only items chosen under the new filter can be
     * submitted. Only filterType is stored; subFilterId goes straight to the search. Any other
     * type changes nothing but still refreshes the button.
     */
    override fun onRangeChanged(filterType: Int, subFilterId: Int, filterText: String) {
        // Filter types 5 to 7 list exercises; 0 and 13 list activities and sports
        when (filterType) {
            5, 7, 6 -> {
                elementsToAddOrReplace.filterExerciseControl.filterType = filterType
                elementsToAddOrReplace.elementsSelectedToAddOrReplace.exercisesSelected.clear()
                viewModel.findExercise(filterType, subFilterId, filterText)
            }
            0, 13 -> {
                elementsToAddOrReplace.elementsSelectedToAddOrReplace.sportsSelected.clear()
                elementsToAddOrReplace.elementsSelectedToAddOrReplace.activitiesSelected.clear()
                elementsToAddOrReplace.filterExerciseControl.filterType = 0
                viewModel.findActivitiesAndSports(subFilterId, filterText)
            }
        }
        // The picks dropped above leave nothing to add until one is ticked again.
        onRefresh()
    }

    /**
     * Resetting the filter leaves the screen through the host's back handling.
     */
    override fun onFilterReset() {
        activity?.onBackPressed()
    }

    /**
     * Recomputes whether the button can act. Example: with filterType 0 and subFilterId -1, any
     * picked activity or sport enables it; subFilterId 13 needs a sport; other sub-filters need an
     * activity; unknown types disable it.
     */
    override fun onRefresh() {
        with(elementsToAddOrReplace.filterExerciseControl) {
            with(elementsToAddOrReplace.elementsSelectedToAddOrReplace) {
                binding.btnAddOrReplace.isEnabled = when (filterType) {
                    5, 7, 6 -> {
                        exercisesSelected.isNotEmpty()
                    }
                    0, 13 -> {
                        when (subFilterId) {
                            -1 -> activitiesSelected.isNotEmpty() || sportsSelected.isNotEmpty()
                            13 -> sportsSelected.isNotEmpty()
                            else -> activitiesSelected.isNotEmpty()
                        }
                    }
                    else -> false
                }
                // Only when mode is exactly 1, rows from position 1 onward are redrawn to show the
                // new selection; position 0 is left as it is.
                if (args.mode == 1) binding.recyclerAddReplaceExercise.adapter?.let { it.notifyItemRangeChanged(1, it.itemCount) }
            }
        }
    }

    override fun onObjectiveSelected(item: ExercisesObjectiveFilterItem) {
        // The detail screen receives the mode, the session data and the chosen objective.
        val action = ExerciseDetailDirections(
            args.mode,
            args.basicData,
            item
        )
        // NavController.navigate throws if the current destination lacks this action, for example
        // after a second tap once navigation has already moved on; the check skips the call
        // instead.
        if (navController.currentDestination?.getAction(R.id.action_to_add_or_replace_exercise_detail) != null)
            navController.navigate(action)
    }

    override fun onSportSelected(item: Sport) {
        val action = SportDetailDirections(
            args.mode,
            args.basicData,
            item
        )
        // Same guard as the exercise detail, using the sport action.
        if (navController.currentDestination?.getAction(R.id.action_to_add_or_replace_sport_detail) != null)
            navController.navigate(action)
    }

    /**
     * Respond to an activity element selected
     */
    override fun onActivitySelected(item: Activity) {
        val action = ActivityDetailDirections(
            args.mode,
            args.basicData,
            item
        )
        // Same guard as the exercise detail, using the activity action.
        if (navController.currentDestination?.getAction(R.id.action_to_add_or_replace_activity_detail) != null)
            navController.navigate(action)
    }

    /**
     * Ignores the emitted value and reads the shared elementsToAddOrReplace. Each adapter is built
     * once and reused. The recycler's adapter is set only when it is a different object, and
     * notifyDataSetChanged then redraws every row.
     */
    private val sportsObserver: Observer<ElementsToAddOrReplace?> = Observer {
        // Both sections (activities and sports, sub-filter -1) show in one list each; any other filter lists one kind.
        val sections = elementsToAddOrReplace.filterExerciseControl.filterType == 0 && elementsToAddOrReplace.filterExerciseControl.subFilterId == -1
        if (sections && adapter == null) adapter = FilterSectionAdapter(args.mode, elementsToAddOrReplace, childFragmentManager, this)
        if (!sections && controller == null) controller = ExerciseFilterAdapter(args.mode, elementsToAddOrReplace, childFragmentManager, this)
        val shown = if (sections) adapter else controller
        if (binding.recyclerAddReplaceExercise.adapter !== shown) binding.recyclerAddReplaceExercise.adapter = shown
        shown?.notifyDataSetChanged()
        showContent()
    }

    /**
     * Only a true value acts; false leaves the screen open.
     */
    private val activitiesObserver: Observer<Boolean> = Observer {
        if (it) {
            // A successful add or replace closes the catalogue, back to the session (as its details do).
            activity?.finish()
        }
    }

    /**
     * In add mode, submits the current picks with the session data. Otherwise it replaces the
     * exercise from the navigation args, and does nothing when that exercise is null.
     */
    private val buttonClickListener: View.OnClickListener =
        View.OnClickListener {
            if (args.mode == 0) {
                viewModel.addToList(elementsToAddOrReplace.elementsSelectedToAddOrReplace, args.basicData)
            } else {
                args.basicData.exercise?.let { viewModel.replaceExercise(it) }
            }
        }

    /**
     * Created by sportsObserver on first need and kept, so switching filters back reuses the
     * earlier adapter.
     */
    private var controller: ExerciseFilterAdapter? = null
    private var adapter: FilterSectionAdapter? = null

    companion object {
        /**
         * An args.mode equal to this value selects adding; the branches above compare against the
         * literal 0.
         */
        const val ADD_MODE = 0
    }

    /** Adds or replaces as the screen's button does (for the shared Java click handler). */
    fun submit() = buttonClickListener.onClick(binding.btnAddOrReplace)

    /**
     * Hides the loader and animates the list and button in only when they are not yet visible, so
     * later results do not replay the animations.
     */
    fun showContent() {
        with(binding) {
            frameLoading.visibility = View.GONE
            if (recyclerAddReplaceExercise.visibility != View.VISIBLE) {
                recyclerAddReplaceExercise.apply {
                    startAnimation(
                        AnimationUtils.loadAnimation(
                            context,
                            R.anim.anim_fade_in
                        )
                    )
                    visibility = View.VISIBLE
                }
            }
            if (layoutButtonAddOrReplace.visibility != View.VISIBLE) {
                layoutButtonAddOrReplace.apply {
                    startAnimation(
                        AnimationUtils.loadAnimation(
                            context,
                            R.anim.anim_bottom_up
                        )
                    )
                    visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onDestroyView() {
        // The observers are fields reused when the view is recreated. Detaching them here keeps
        // each one from staying bound to an old view owner when it is registered again with a new
        // one, which LiveData rejects.
        viewModel.elementsLiveData.removeObserver(sportsObserver)
        viewModel.replaceSuccess.removeObserver(activitiesObserver)
        super.onDestroyView()
    }
}
