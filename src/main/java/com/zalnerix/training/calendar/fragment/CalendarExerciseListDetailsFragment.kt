/*
 * Shows one training session's exercises in a single RecyclerView and turns the list's editor
 * callbacks into view-model calls or navigation. onViewCreated must run before any callback,
 * because it sets navController, loadingUtil and the adapter that the observers and callbacks use.
 * Actions that change data show the loading overlay and call the view model. The view model's
 * state LiveData then hides the overlay or shows an error dialog, and its event LiveData drives
 * navigation, adapter refreshes and toasts. Every navigation first checks that the current
 * destination owns the action, so an event that arrives after the destination has changed is
 * dropped instead of making navigate throw.
 */
package com.zalnerix.training.calendar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.proyecto.zapopanalcubo.databinding.FragmentCalendarExerciseListDetailsBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import com.zalnerix.common.entities.uimodel.training.WorkoutDetailsData
import app.clicklisteners.ResultScreenFragment
import app.clicklisteners.SimpleDialogConfirmationData
import app.clicklisteners.SimpleDialogConfirmationFragment
import exercise.showCancelExerciseDialog
import exercise.showDeleteExerciseDialog
import dialogs.showTrainingErrorDialog
import app.workout.adapter.WorkoutExercisesAdapter
import extensions.makeToastError
import app.workout.header.HeaderWorkout
import app.workout.callbacks.ExerciseEditorListener
import app.support.ChildFragmentAdapter
import app.navigation2.ActionToAddOrReplaceActivity
import app.navigation2.ActionToWorkoutDetails
import app.navigation2.CalendarExerciseListDetailsFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.EffState
import viewmodel.CalendarViewModel

class CalendarExerciseListDetailsFragment : Fragment(), ExerciseEditorListener {

    /**
     * Set in onCreateView and read later by the observers, so it must not be touched before the
     * view exists.
     */
    lateinit var binding: FragmentCalendarExerciseListDetailsBinding
    private val args: CalendarExerciseListDetailsFragmentArgs by navArgs()
    /**
     * Built in onViewCreated; the event observer uses safe calls, so events that arrive while it
     * is null do nothing.
     */
    var adapter: WorkoutExercisesAdapter? = null
    /**
     * Shows and hides the loading overlay through childFragmentManager; because it is lateinit,
     * any callback that runs before onViewCreated would throw.
     */
    lateinit var loadingUtil: ChildFragmentAdapter
    private val viewModel: CalendarViewModel by viewModel()
    private lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCalendarExerciseListDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        loadingUtil = ChildFragmentAdapter(childFragmentManager)

        // The session number is formatted into the enumerator string to form the first header
        // line.
        val headerSessionTitle = getString(R.string.txt_sessions_enumerator, args.session.numberSession)
        val headerTitle = getString(R.string.txt_details)
        val urlImageGoal = args.urlImage
        val urlImageBackground = args.urlImageBackground
        val headerData = HeaderWorkout(headerSessionTitle, headerTitle, urlImageGoal, urlImageBackground)

        // Read once as a snapshot, so later changes to regionalConfig never reach this adapter.
        val regionalConfig = viewModel.regionalConfig.value

        // The three parts are joined in a fixed order: warm-up, then main, then calm-down. For
        // example, parts of 2, 5 and 1 exercises give 8 exercise items in that order.
        val exercises = arrayListOf<Exercise>()
        exercises.addAll(args.session.warmUpPart)
        exercises.addAll(args.session.mainPart)
        exercises.addAll(args.session.calmDownPart)

        adapter = WorkoutExercisesAdapter(false, headerData, exercises, this, regionalConfig,
            true,
            true)
        with(binding) {

            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = adapter
            // The data comes straight from the navigation arguments, so the list is shown at once
            // and the empty and loading layouts are hidden.
            emptyLayout.visibility = View.GONE
            loadingLayout.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            swipeRefresh.isRefreshing = false
            // A pull asks the view model to reload this session; the spinner is cleared only when
            // the state reaches Idle or Exit.
            swipeRefresh.setOnRefreshListener { viewModel.refreshSession(args.session.numberSession) }
            swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(requireContext(), R.color.corporate_color)
            )
        }

        // Both observers are bound to viewLifecycleOwner and are also removed by hand in
        // onDestroyView.
        viewModel.state.observe(viewLifecycleOwner, stateObserver)
        viewModel.event.observe(viewLifecycleOwner, eventObserver)
    }

    /**
     * Held as a property so that the same instance can be passed to removeObserver later.
     */
    private val stateObserver = Observer<EffState<CalendarViewModel.State>> { effState ->
        when (effState) {
            is EffState.Idle -> {
                loadingUtil.hideLoading()
                binding.swipeRefresh.isRefreshing = false
            }
            is EffState.Exit -> {
                loadingUtil.hideLoading()
                // The refresh spinner is cleared on an error exit as well as in the Idle branch.
                binding.swipeRefresh.isRefreshing = false
                // The effect's own message is used first; when it is empty, the text falls back to
                // the effect's string resource.
                val errorMessage = effState.effect.message.ifEmpty {
                    getString(effState.effect.getMessageResource())
                }
                showTrainingErrorDialog(requireContext(),
                    childFragmentManager,
                    errorMessage, effState.effect.getDialogError(requireContext()))
            }
            is EffState.Loading -> {
                // Loading only shows the overlay and leaves the swipe spinner as it is.
                loadingUtil.showLoading()
            }
        }
    }

    private val eventObserver = Observer<CalendarViewModel.Event> { event ->
        when (event) {
            is CalendarViewModel.Event.NavigateAddOrReplaceActivity -> {
                // Navigates the same way as onExerciseDeleted, but with data built by the view
                // model instead of the session arguments.
                val directions =
                    ActionToAddOrReplaceActivity(1, event.addOrReplaceBasicData)
                val destination = navController.currentDestination
                if (destination != null && destination.getAction(R.id.action_to_add_or_replace_activity) != null) {
                    navController.navigate(directions)
                }
            }
            is CalendarViewModel.Event.NestedScroll -> {
                // Forwards the nested-scroll status for one exercise at one position to the
                // adapter.
                adapter?.notifyChangeNestedScrollStatus(event.idExercise, event.position, event.status)
            }
            is CalendarViewModel.Event.DataChanged -> {
                // The event carries no position, so the whole list is rebound.
                adapter?.notifyDataSetChanged()
            }
            is CalendarViewModel.Event.ExerciseCleared -> {
                // Goes through the listener method, so the view-model event and the direct
                // callback follow the same navigation path.
                onExerciseCleared()
            }
            is CalendarViewModel.Event.Message -> {
                requireContext().makeToastError(event.message)
            }
        }
    }

    /**
     * The overlay shown here is hidden only when stateObserver later receives Idle or Exit.
     */
    override fun onExerciseAdded(exercise: Exercise) {
        loadingUtil.showLoading()
        viewModel.saveExercise(exercise)
    }

    /**
     * The details screen reuses the header title; the other fields of WorkoutDetailsData are fixed
     * here.
     */
    override fun onExerciseSelected(exercise: Exercise) {
        val title = getString(R.string.txt_details)
        val detailsArguments =
            WorkoutDetailsData(exercise, title, null, null, false, true, true)
        val directions = ActionToWorkoutDetails(detailsArguments)
        val destination = navController.currentDestination
        if (destination != null && destination.getAction(R.id.action_to_workout_details) != null) {
            navController.navigate(directions)
        }
    }

    /**
     * The update runs only from onConfirm; dismissing the dialog leaves the exercise unchanged and
     * shows no loading.
     */
    override fun onExerciseUpdated(exercise: Exercise) {
        requireContext().showDeleteExerciseDialog(childFragmentManager,
            object : ResultScreenFragment.ConfirmCallback {
                override fun onConfirm() {
                    loadingUtil.showLoading()
                    viewModel.updateExercise(exercise)
                }
            })
    }

    /**
     * Builds the data from the session's workout header, day and week, together with this
     * exercise's part id and the exercise itself, then opens the add-or-replace screen.
     */
    override fun onExerciseDeleted(exercise: Exercise) {
        val arguments =
            AddOrReplaceBasicData(args.session.idWorkoutHeader, exercise.idPartWorkout,
                args.session.numberSessionDay, args.session.numberSessionWeek, exercise)

        val directions =
            ActionToAddOrReplaceActivity(1, arguments)
        val destination = navController.currentDestination
        if (destination != null && destination.getAction(R.id.action_to_add_or_replace_activity) != null) {
            navController.navigate(directions)
        }
    }

    /**
     * If the fragment is no longer attached, activity is null and nothing happens.
     */
    override fun onClear() {
        activity?.onBackPressed()
    }

    /**
     * Unlike the other navigations, this one passes a fixed part id and no exercise, and it looks
     * up the action through directions.actionId.
     */
    override fun onExerciseCleared() {
        val destination = navController.currentDestination
        val arguments =
            AddOrReplaceBasicData(args.session.idWorkoutHeader, 3,
                args.session.numberSessionDay, args.session.numberSessionWeek)

        val directions: NavDirections =
            ActionToAddOrReplaceActivity(0, arguments)
        if (destination != null && destination.getAction(directions.actionId) != null) {
            navController.navigate(directions)
        }
    }

    /**
     * A one-button notice; the tag names the dialog inside childFragmentManager.
     */
    override fun onDone() {
        val dialogData = SimpleDialogConfirmationData(getString(R.string.txt_not_edit_session_permission),
            getString(R.string.txt_ok))
        val dialog = SimpleDialogConfirmationFragment()
        dialog.dialogData = dialogData
        dialog.show(childFragmentManager, "NOT_EDITABLE_PRESSED_DIALOG")
    }

    /**
     * The dialog reports a zero-based index, and changeExercise receives it plus one, so the first
     * option is sent as 1. The workout header id is taken from the exercise, not from the session.
     */
    override fun onExerciseChanged(exercise: Exercise) {
        requireContext().showCancelExerciseDialog(childFragmentManager,
            object : ResultScreenFragment.IndexCallback {
                override fun onIndexSelected(indexSelected: Int) {
                    loadingUtil.showLoading()
                    viewModel.changeExercise(exercise.idWorkoutHeader,
                        indexSelected + 1,
                        args.session.numberSessionWeek,
                        args.session.numberSessionDay,
                        exercise)
                }
            })
    }

    /**
     * Both observers are detached before super tears down the view, so no state or event reaches
     * the binding afterwards.
     */
    override fun onDestroyView() {
        viewModel.state.removeObserver(stateObserver)
        viewModel.event.removeObserver(eventObserver)
        super.onDestroyView()
    }

    companion object {
        const val ZERO_INDEX = 0
    }
}
