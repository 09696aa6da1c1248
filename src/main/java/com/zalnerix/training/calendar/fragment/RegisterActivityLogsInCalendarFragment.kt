/*
 * Shows a list of activities and sports for one sub-filter and a calendar date, both taken from
 * the navigation arguments, and opens the details screen for whatever the user picks. onCreateView
 * builds the binding from views looked up by id, and onViewCreated wires the recycler adapter and
 * the LiveData observers. onStart then asks the sport view model to load, and the lists come back
 * through elementsLiveData into the adapter. The adapter is given this fragment as its
 * ExerciseFilterListener. The adapter and the sport view model share one ElementsToAddOrReplace
 * instance, so selections made in the list are what onRefresh reads when it enables the label
 * view.
 */
package com.zalnerix.training.calendar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.calendar.AddReplaceAdapter
import app.calendar.viewmodel.RegisterActivityInCalendarViewModel
import app.navigation2.ActionToRegisterLogsInCalendarDetailsFragmentAlt
import app.navigation2.RegisterActivityLogsInCalendarFragmentArgs
import app.ui.binding2.ScreenBinding
import app.workout.callbacks.ExerciseFilterListener
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import com.zalnerix.common.entities.uimodel.training.RegisterInCalendarDetailsData
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import trainingsession.viewmodel.AddOrReplaceExerciseViewModel

class RegisterActivityLogsInCalendarFragment : Fragment(),
    ExerciseFilterListener {

    private lateinit var navController: NavController
    lateinit var binding: ScreenBinding

    @JvmField var listAdapter: AddReplaceAdapter? = null

    /**
     * Created lazily on first access, so elementsToAddOrReplace, declared below, is already set
     * when this lambda passes it as the view model's parameter.
     */
    private val sportViewModel: AddOrReplaceExerciseViewModel by viewModel {
        parametersOf(elementsToAddOrReplace)
    }
    val logsViewModel: RegisterActivityInCalendarViewModel by viewModel()

    /**
     * Shared state: this instance goes to the sport view model and to the adapter, and onRefresh
     * and the label click read its sub-filter id and current selections.
     */
    @JvmField val elementsToAddOrReplace = ElementsToAddOrReplace()

    val navArgs by navArgs<RegisterActivityLogsInCalendarFragmentArgs>()

    /**
     * Turns the loaded lists into an activities-and-sports pair for the adapter; a null value or
     * null lists holder becomes a null pair, which updateSportsOnAdapter ignores.
     */
    private val sportsObserver =
        Observer<ElementsToAddOrReplace?> { updateSportsOnAdapter(it?.activitiesAndSports?.let { lists -> lists.activities to lists.sports }) }

    /**
     * Maps a state code to visibility: 1 shows content and extra, 2 shows only content, any other
     * number hides both, and null changes nothing.
     */
    private val logsObserver = Observer<Int?> {
        binding.run {
            it?.let {
                when (it) {
                    1 -> {
                        binding.run {
                            content.visibility = View.VISIBLE
                            extra.visibility = View.VISIBLE
                        }
                    }
                    2 -> {
                        binding.run {
                            content.visibility = View.VISIBLE
                            extra.visibility = View.GONE
                        }
                    }
                    else -> {
                        binding.run {
                            content.visibility = View.GONE
                            extra.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not just the first, loading with the sub-filter from the arguments
        // and no name filter.
        sportViewModel.findActivitiesAndSports(navArgs.subFilterId, null)
    }

    /**
     * Does nothing while the adapter is not yet created or when the pair is null.
     */
    private fun updateSportsOnAdapter(it: Pair<List<Activity>, List<Sport>>?) {
        listAdapter?.run {
            // updateData refreshes the whole list, header included.
            it?.let {
                updateData(it.first, it.second)
            }
        }
    }

    /**
     * Opens the details screen with the picked sport, the sub-filter and the date from the
     * arguments.
     */
    override fun onSportSelected(sport: Sport) {
        val args = RegisterInCalendarDetailsData(
            subFilterSelected = navArgs.subFilterId,
            sportSelected = sport,
            dateMillis = navArgs.timeInMillis,
        )
        // Navigates only if the current destination still owns this action, so a tap that arrives
        // after navigation has already moved on is ignored instead of failing.
        navController.currentDestination?.getAction(R.id.action_to_register_logs_in_calendar_details_fragment)
            ?.let {
                navController.navigate(
                    ActionToRegisterLogsInCalendarDetailsFragmentAlt(
                        args
                    )
                )
            }
    }

    /**
     * Resetting the filter closes the whole host activity, not just this screen.
     */
    override fun onFilterReset() {
        activity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        // The adapter is rebuilt for every new view, so the reference left from an earlier view is
        // cleared before the new one is stored.
        listAdapter = null
        val recyclerViewOptions = binding.accessory as RecyclerView
        // Declares that the list's own size does not change with its adapter content.
        recyclerViewOptions.setHasFixedSize(true)
        recyclerViewOptions.run {

            layoutManager = LinearLayoutManager(requireContext())
            adapter = AddReplaceAdapter(navArgs.subFilterId, elementsToAddOrReplace, this@RegisterActivityLogsInCalendarFragment).also { listAdapter = it }

            // Records the sub-filter that onRefresh and the label click read back: 13 picks the
            // sport filter label text, and any other id picks the sport-center classes text.
            elementsToAddOrReplace.filterExerciseControl.subFilterId = navArgs.subFilterId
            elementsToAddOrReplace.filterExerciseControl.txtSubFilter = getString(
                if (navArgs.subFilterId == 13) R.string.txt_filter_sport else
                    R.string.txt_sport_center_classes
            )
        }

        sportViewModel.elementsLiveData.observe(
            viewLifecycleOwner,
            sportsObserver
        )
        // Loading true becomes state 1 (content and extra visible) and false becomes 0 (both
        // hidden).
        logsViewModel.isLoading.observe(viewLifecycleOwner) { logsObserver.onChanged(if (it) 1 else 0) }

        // Opens the details screen with no activity, sport or level chosen and not as a session,
        // carrying only the stored sub-filter and the date.
        binding.label.setOnClickListener {
            navController.currentDestination?.getAction(R.id.action_to_register_logs_in_calendar_details_fragment)
                ?.let {
                    navController.navigate(
                        ActionToRegisterLogsInCalendarDetailsFragmentAlt(
                            RegisterInCalendarDetailsData(
                                subFilterSelected = elementsToAddOrReplace.filterExerciseControl.subFilterId,
                                activitySelected = null,
                                sportSelected = null,
                                levelSelected = null,
                                isSession = false,
                                dateMillis = navArgs.timeInMillis,
                            )
                        )
                    )
                }
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
        const val DEFAULT_FLAG = 0
        const val DEFAULT_INDEX = 0
    }

    /**
     * Objective choices are not used on this screen.
     */
    override fun onObjectiveSelected(item: ExercisesObjectiveFilterItem) {}

    override fun onActivitySelected(activity: Activity) {
        val args = RegisterInCalendarDetailsData(
            subFilterSelected = navArgs.subFilterId,
            activitySelected = activity,
            dateMillis = navArgs.timeInMillis,
        )
        navController.currentDestination?.getAction(R.id.action_to_register_logs_in_calendar_details_fragment)
            ?.let {
                navController.navigate(
                    ActionToRegisterLogsInCalendarDetailsFragmentAlt(
                        args
                    )
                )
            }
    }

    /**
     * Reloads using the second range value as the sub-filter id together with the typed name; the
     * first range value is ignored.
     */
    override fun onRangeChanged(initialRange: Int, secondRange: Int, name: String) {
        sportViewModel.findActivitiesAndSports(secondRange, name)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the returned root is attached by the fragment machinery. Each
        // lookup below throws, naming the id, if the view is missing.
        val root =
            layoutInflater.inflate(R.layout.fragment_register_sport_activity_in_calendar, null)

        val btnRegisterInCalendar: Button = root.findRequiredView(R.id.btn_register_in_calendar)
        val frameLoading: FrameLayout = root.findRequiredView(R.id.frame_loading)
        val layoutButtonRegisterInCalendar:
                FrameLayout = root.findRequiredView(R.id.layout_button_register_in_calendar)
        val progressBarLoading: ProgressBar = root.findRequiredView(R.id.progressBar_loading)
        val recyclerSportActivityInCalendar: RecyclerView =
            root.findRequiredView(R.id.recycler_sport_activity_in_calendar)

        // The looked-up views are passed in this argument order, and the root must be a
        // CoordinatorLayout or the cast throws.
        binding = ScreenBinding(
            root as CoordinatorLayout,
            btnRegisterInCalendar,
            frameLoading,
            layoutButtonRegisterInCalendar,
            progressBarLoading,
            recyclerSportActivityInCalendar
        )
        return binding.coordinatorRoot
    }

    /**
     * The label is enabled for sub-filter 13 only when a sport is selected and for sub-filter 0
     * only when an activity is selected; for any other id it stays disabled.
     */
    override fun onRefresh() {
        binding.run {
            val subFilterId = elementsToAddOrReplace.filterExerciseControl.subFilterId
            label.isEnabled = if (subFilterId == 13) {
                elementsToAddOrReplace.elementsSelectedToAddOrReplace.sportsSelected.isNotEmpty()
            } else {
                subFilterId == 0 &&
                        elementsToAddOrReplace.elementsSelectedToAddOrReplace
                            .activitiesSelected.isNotEmpty()
            }
        }
        listAdapter?.run {
            // Refreshes from the first list item, past the header when there is one, up to the
            // last item.
            val start = if (hasHeaders) 1 else 0
            // For example, with a header and 6 items this refreshes 5 items from position 1;
            // without a header it refreshes all 6 from position 0.
            notifyItemRangeChanged(start, itemCount - start, null)
        }
    }

    /**
     * Detaches both observers before the view is torn down; sportsObserver is one field instance,
     * so removeObserver finds the same object that was registered.
     */
    override fun onDestroyView() {
        sportViewModel.elementsLiveData.removeObserver(sportsObserver)
        logsViewModel.isLoading.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }
}

/** Finds a required child view, failing with the name of the missing view's id. */
private fun <T : View> View.findRequiredView(id: Int): T =
    ViewBindings.findChildViewById(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
