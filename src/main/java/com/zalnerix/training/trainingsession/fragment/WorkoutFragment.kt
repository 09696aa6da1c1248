/*
 * Shows one training day's exercises in a list and lets the user open, replace, delete, add or
 * change options on them, then rate the session when finishing. The fragment calls request methods
 * on WorkoutSessionViewModel, and the LiveData observers registered in onViewCreated react to the
 * answers by rebuilding the adapter, hiding the loading indicator or closing the activity. Each
 * edit request sent from the exercise actions or the satisfaction dialog first calls
 * loadingUtil.show(), and observers of the view model's results call hide(). onResume fetches the
 * workout again whenever the fragment returns to the foreground, including after coming back from
 * the add or replace destinations. The navigation arguments supply the week, day, program and
 * container that the requests and destinations reuse.
 */
package com.zalnerix.training.trainingsession.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.Satisfaction
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import com.zalnerix.common.entities.uimodel.training.WorkoutDetailsData
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import trainingsession.viewmodel.WorkoutSessionViewModel
import app.workout.adapter.WorkoutExercisesAdapter
import app.workout.header.HeaderWorkout
import app.clicks.WorkoutFragmentArgs
import workout.ActionToAddActivity
import app.clicks.ActionToAddOrReplaceActivity
import app.clicks.NavigateToWorkoutDetails
import app.support.ChildFragmentAdapter
import app.workout.callbacks.ExerciseEditorListener as ExerciseListener
import app.clicklisteners.ResultScreenFragment
import app.clicklisteners.SimpleDialogConfirmationFragment
import app.clicklisteners.SimpleDialogConfirmationData
import exercise.ExerciseDialogs
import databinding.FragmentWorkoutBinding as HeaderNotificationHistoryBinding
import app.common.result.Resource

class WorkoutFragment : Fragment() {
    /**
     * Resolved by Koin on first access, which is in onViewCreated; args is read at that moment and
     * handed to the view model's definition as its parameter, so the fragment arguments must
     * already be set.
     */
    val viewModel: WorkoutSessionViewModel by viewModel { parametersOf(args) }
    /**
     * Typed navigation arguments read lazily from the fragment's arguments bundle; week, day,
     * program, container and header texts all come from here.
     */
    val args by navArgs<WorkoutFragmentArgs>()

    /**
     * Assigned in onCreateView; because it is lateinit, any access before that throws.
     */
    lateinit var binding: HeaderNotificationHistoryBinding
    private lateinit var navController: NavController
    /**
     * Created at the end of onViewCreated with the child fragment manager; show() and hide()
     * bracket each request sent to the view model.
     */
    lateinit var loadingUtil: ChildFragmentAdapter
    /**
     * Replaced with a new instance on every successful workout load rather than updated in place.
     */
    lateinit var adapter: WorkoutExercisesAdapter

    /**
     * Runs on each workout emission: the loading overlay and the pull-to-refresh spinner are
     * cleared whatever the outcome, but the list is rebuilt and made visible only on success, so
     * after a failure it stays hidden as onResume left it.
     */
    private val workoutObserver = Observer<Resource<WorkoutDomainModel>> { resource ->
        binding.loadingOverlay.visibility = View.GONE
        binding.swipeRefresh.isRefreshing = false
        if (resource is Resource.Success) {
            binding.recyclerView.visibility = View.VISIBLE
            // The header takes its texts from the navigation arguments and only the background
            // image from the loaded data; the last two flags are passed as true and false.
            adapter =
                    WorkoutExercisesAdapter(
                            resource.data.editEnabled,
                            HeaderWorkout(args.title, args.subtitle, args.objective, args.urlWorkout, resource.data.urlImageGoalBackground),
                            resource.data.exercises,
                            exerciseActionListener,
                            resource.data.regionalConfig,
                            true,
                            false
                    )
            binding.recyclerView.adapter = adapter
        }
    }

    /**
     * Only ends the loading state started when a satisfaction answer is sent; the result itself is
     * not read.
     */
    private val feedbackObserver = Observer<Resource<SessionCompleted>> {
        loadingUtil.hide()
    }

    /**
     * A successful exercise change reloads the same week and day, which reaches workoutObserver
     * and rebuilds the list; on any other result only the loading state ends.
     */
    private val exercisesObserver = Observer<Resource<ResponseWorkout>> { resource ->
        loadingUtil.hide()
        if (resource is Resource.Success) {
            viewModel.getWorkout(args.numberWeek, args.numberDay)
        }
    }

    /**
     * Closes the whole hosting activity, not just this fragment, once finishing succeeds.
     */
    private val finishObserver = Observer<Resource<String>> { resource ->
        if (resource is Resource.Success) {
            activity?.finish()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflated without the container, so the root gets no parent layout params at this point.
        binding = HeaderNotificationHistoryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        navController = view.findNavController()
        // setHasFixedSize tells the RecyclerView that adapter content changes do not alter its own
        // size, so it can skip relaying out itself.
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.setHasFixedSize(true)
        // The finish button opens the satisfaction dialog; this is the only caller of
        // showResultDialog, so isPremium is true here.
        binding.button.setOnClickListener { showResultDialog(true) }
        // Observers are tied to viewLifecycleOwner, so LiveData detaches them when the view is
        // destroyed and delivers the latest value again when a new view subscribes.
        viewModel.workout.observe(viewLifecycleOwner, workoutObserver)
        viewModel.exercises.observe(viewLifecycleOwner, exercisesObserver)
        viewModel.feedback.observe(viewLifecycleOwner, feedbackObserver)
        viewModel.finish.observe(viewLifecycleOwner, finishObserver)
        // finishWorkout's answer, success or failure, ends its loading
        viewModel.pageNumberLiveData.observe(viewLifecycleOwner) { loadingUtil.hide() }
        // Pull-to-refresh asks the view model to reload; workoutObserver stops the spinner when
        // the answer arrives.
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        binding.swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(requireContext(), R.color.corporate_color)
        )
        loadingUtil = ChildFragmentAdapter(childFragmentManager)
    }

    /**
     * Builds the end-of-session dialog. All three texts depend on the same flag: with the member
     * program active, the reward wording is used and the question takes pointsWorkoutMember as a
     * format argument; otherwise the plain wording is used.
     */
    private fun showResultDialog(isPremium: Boolean) {
        val typeResultState: TypeResultScreen = TypeResultScreen.SATISFACTION
        val levelResultState: LevelResultScreen = LevelResultScreen.SUCCESS
        val titleText =
            if (viewModel.rewardsSetting.isActiveWorkoutMemberProgram) {
                getString(R.string.txt_congratulations)
            } else {
                getString(R.string.txt_almost_done)
            }
        val descriptionText =
            if (viewModel.rewardsSetting.isActiveWorkoutMemberProgram) {
                getString(R.string.txt_your_effort_is_rewarded)
            } else {
                getString(R.string.txt_tell_us_to_finish)
            }
        val howWasTheRoutineText =
            if (viewModel.rewardsSetting.isActiveWorkoutMemberProgram) {
                getString(
                    R.string.txt_answer_and_earn_points,
                    viewModel.rewardsSetting.pointsWorkoutMember
                )
            } else {
                getString(R.string.txt_question_training_finished)
            }
        // Three answer choices, passed in this order to the dialog's slots 1 to 3.
        val veryDifficult = Satisfaction.VERY_DIFFICULT
        val veryEasy = Satisfaction.VERY_EASY
        val regular = Satisfaction.FINE
        val resultDialogData =
            ResultData(
                title = titleText,
                subtitle = descriptionText,
                text1 = howWasTheRoutineText,
                type = typeResultState,
                level = levelResultState,
                satisfaction1 = veryDifficult,
                satisfaction2 = veryEasy,
                satisfaction3 = regular,
                satisfactionListener =
                        object : ResultScreenFragment.SatisfactionCallback {
                            // Sends the chosen satisfaction's id together with isPremium;
                            // feedbackObserver ends the loading afterwards.
                            override fun onSatisfactionSelected(satisfaction: Satisfaction) {
                                loadingUtil.show()
                                viewModel.sendMemberWorkoutSatisfaction(isPremium, satisfaction.id)
                            }
                        }
            )
        val resultScreenFragment = ResultScreenFragment()
        resultScreenFragment.resultData = resultDialogData
        // Shown through the child fragment manager so the dialog belongs to this fragment; the tag
        // names it within that manager.
        resultScreenFragment.show(childFragmentManager, "DIALOG_SATISFACTION_TAG")
    }

    /**
     * Receives the adapter's per-exercise events. Selection, replace and clear navigate away;
     * delete and option changes go through a dialog first; add sends a request straight away.
     */
    private val exerciseActionListener =
            object : ExerciseListener {
                // Logs an analytics event, then opens the details destination with the exercise,
                // the member program id, and the session's executions, or an empty list when no
                // session is loaded.
                override fun onExerciseSelected(exercise: Exercise) {
                    FirebaseAnalytics.getInstance(requireContext())
                        .logEvent("Evnt_Tab_EntrenoDetalleScreen_Ejercicio", null)
                    val directions =
                        NavigateToWorkoutDetails(
                            WorkoutDetailsData(
                                exercise = exercise,
                                idMemberProgram = args.idMemberProgram,
                                executions = viewModel.routineSession?.executions ?: arrayListOf(),
                                exercisesSolved = arrayListOf(),
                            )
                        )
                    // Navigate only when the action is reachable from the current destination
                    if (navController.currentDestination?.getAction(R.id.navigate_to_workout_details) != null) {
                        navController.navigate(directions)
                    }
                }

                // Opens the add-or-replace destination for this exercise; the same action value 3
                // goes into both the direction and its basic data, and routineDayId comes from the
                // exercise's own workout header.
                override fun onExerciseChanged(exercise: Exercise) {
                    val directions =
                            ActionToAddOrReplaceActivity(
                                    action = 3, basicData =
                                            AddOrReplaceBasicData(
                                                    routineDayId = exercise.idWorkoutHeader,
                                                    action = 3,
                                                    programId = args.programId,
                                                    routineIdWorkoutContainer = args.routineIdWorkoutContainer,
                                                    exercise = exercise
                                            )
                            )
                    // NavController.navigate throws when the action is not found from the current
                    // destination, as after a quick second tap once the first has already moved
                    // away; this check turns that case into a no-op.
                    if (navController.currentDestination?.getAction(R.id.action_to_add_or_replace_activity) != null) {
                        navController.navigate(directions)
                    }
                }

                // The delete request is sent only after the user confirms the dialog; cancelling
                // sends nothing and shows no loading.
                override fun onExerciseDeleted(exercise: Exercise) {
                    ExerciseDialogs.showDeleteExerciseDialog(
                            requireContext(),
                            childFragmentManager,
                            object : ResultScreenFragment.ConfirmCallback {
                                override fun onConfirm() {
                                    loadingUtil.show()
                                    viewModel.sendMemberWorkoutDelete(exercise)
                                }
                            }
                    )
                }

                override fun onExerciseUpdated(exercise: Exercise) {
                    ExerciseDialogs.showExerciseOptionsDialog(
                            requireContext(),
                            childFragmentManager,
                            object : ResultScreenFragment.IndexCallback {
                                // position is zero-based from the dialog while the request takes a
                                // one-based option, e.g. the first entry, position 0, is sent as
                                // 1.
                                override fun onIndexSelected(position: Int) {
                                    loadingUtil.show()
                                    viewModel.sendExerciseOption(
                                            exercise.idWorkoutHeader,
                                            exercise.idExerciseDetail,
                                            position + 1,
                                            args.routineIdWorkoutContainer,
                                            args.programId
                                    )
                                }
                            }
                    )
                }

                // No confirmation step; the add request is sent at once with the loading shown.
                override fun onExerciseAdded(exercise: Exercise) {
                    loadingUtil.show()
                    viewModel.sendMemberWorkoutAdd(exercise)
                }


                // Opens the add destination for the current session; when no routine session is
                // loaded routineDayId falls back to -1, and no exercise is given.
                override fun onExerciseCleared() {
                    val directions =
                        ActionToAddActivity(
                            addOrReplaceBasicData =
                            AddOrReplaceBasicData(
                                routineDayId = viewModel.routineSession?.idWorkoutHeader ?: -1,
                                action = 3,
                                programId = args.programId,
                                routineIdWorkoutContainer = args.routineIdWorkoutContainer,
                            )
                        )
                    // Checks the action id carried by the directions object itself, so the test
                    // matches the destination being navigated to.
                    if (navController.currentDestination?.getAction(directions.actionId) != null) {
                        navController.navigate(directions)
                    }
                }

                // Acts like the back button; with no attached activity it does nothing and returns
                // Unit.
                override fun onClear() = activity?.onBackPressed() ?: Unit

                // Shows a one-button dialog with the no-permission message instead of performing
                // any edit.
                override fun onDone() {
                    val message = getString(R.string.txt_not_edit_session_permission)
                    val enableButtonText = getString(R.string.txt_ok)
                    val dialogData = SimpleDialogConfirmationData(message, enableButtonText)
                    val dialog =
                        SimpleDialogConfirmationFragment().apply { this.dialogData = dialogData }
                    dialog.show(childFragmentManager, "NOT_EDITABLE_PRESSED_DIALOG")
                }
            }

    /**
     * Detaches the four result observers before the fragment is destroyed; the pageNumberLiveData
     * observer is left to the view lifecycle.
     */
    override fun onDestroy() {
        viewModel.workout.removeObserver(workoutObserver)
        viewModel.exercises.removeObserver(exercisesObserver)
        viewModel.feedback.removeObserver(feedbackObserver)
        viewModel.finish.removeObserver(finishObserver)
        super.onDestroy()
    }

    /**
     * Every return to the foreground hides the list and shows the overlay before reloading, so old
     * rows are not shown while the new workout loads; workoutObserver reverses both.
     */
    override fun onResume() {
        super.onResume()
        binding.recyclerView.visibility = View.GONE
        binding.loadingOverlay.visibility = View.VISIBLE
        viewModel.getWorkout(args.numberWeek, args.numberDay)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireContext works here because the fragment is attached before onCreate; the event is
        // logged each time the fragment is created, including after recreation.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Training", null)
    }


    /** Finishes the session, validating its pending exercises when [validateCompleted] (the validate dialog's answer). */
    fun finishWorkout(validateCompleted: Boolean) {
        loadingUtil.show()
        // Passes the week number along with the flag; closing the activity is left to
        // finishObserver on success.
        viewModel.finishWorkout(validateCompleted, args.numberWeek)
    }

    companion object {
        const val FIRST_INDEX = 0
    }
}
