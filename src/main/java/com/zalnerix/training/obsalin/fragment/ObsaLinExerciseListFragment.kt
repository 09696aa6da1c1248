/*
 * Shows the exercises of a workout given by navigation arguments, under a header built from the
 * workout's session and images. The adapter is filled straight from the arguments, so the list
 * appears without waiting for the view model, whose observers here only hide the progress
 * indicator on error. Choosing an exercise packs it with the workout's id and session and moves to
 * the details screen when the current destination offers that action. The other listener callbacks
 * show a not-editable dialog or go back.
 */
package com.zalnerix.training.obsalin.fragment

import app.training.ActionToObsaLinListExerciseDetails
import app.training.ObsaLinExerciseListFragmentArgs
import app.training.adapter.ExerciseListAdapter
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
import androidx.recyclerview.widget.LinearLayoutManager
import binding.RoutineListBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.training.ObsaLinExerciseDetailsInfo
import app.clicklisteners.SimpleDialogConfirmationData
import app.clicklisteners.SimpleDialogConfirmationFragment
import app.workout.header.HeaderWorkout
import app.workout.callbacks.ExerciseListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.SelfTrainingViewModel

/**
 * [ObsaLinExerciseListFragment] is a [Fragment] that shows all exercises assigned to
 * user for a workout
 */
class ObsaLinExerciseListFragment : Fragment(), ExerciseListener {

    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    lateinit var binding: RoutineListBinding

    private val viewModel: SelfTrainingViewModel by viewModel()
    private val args by navArgs<ObsaLinExerciseListFragmentArgs>()
    /**
     * Set in onViewCreated and used later when an exercise is chosen.
     */
    lateinit var navController: NavController

    fun getObsaLinViewModel() = viewModel

    //region - Binding, Observe and Init
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = RoutineListBinding.inflateObsaLinContent(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()

        val workoutSession = args.workoutInfo.session
        val workoutImage = args.workoutInfo.urlImage
        val workoutBackgroundImage = args.workoutInfo.urlImageBackground
        // The session becomes the header title through toString, e.g. a session of 3 gives "3";
        // the second field is left empty.
        val headerWorkout = HeaderWorkout(workoutSession.toString(), "", workoutImage, workoutBackgroundImage)
        //Optimization
        binding.recyclerObsaLinContent.setHasFixedSize(true)
        binding.recyclerObsaLinContent.layoutManager = LinearLayoutManager(context)
        // Rows come from args.workoutInfo.listExercise, not from viewModel.exercises, so the list
        // is complete here and nothing is loaded.
        val exerciseListAdapter = ExerciseListAdapter(
            headerWorkout,
            args.workoutInfo.listExercise,
            this,
            viewModel.appSettings.getRegionalConfiguration()
        )
        binding.recyclerObsaLinContent.adapter = exerciseListAdapter

        binding.progress.visibility = View.GONE
        val recycler = binding.recyclerObsaLinContent
        recycler.startAnimation(AnimationUtils.loadAnimation(recycler.context, R.anim.anim_fade_in))
        recycler.visibility = View.VISIBLE

        // Registered after the adapter is set; since the exercises observer does nothing, only
        // errors affect this screen.
        viewModel.errors.observe(viewLifecycleOwner, errorObserver)
        viewModel.exercises.observe(viewLifecycleOwner, exercisesObserver)

        // The back button acts as onClear, leaving through the activity's back handling.
        binding.btnBack.setOnClickListener {
            onClear()
        }
    }

    override fun onDestroyView() {
        viewModel.errors.removeObserver(errorObserver)
        viewModel.exercises.removeObserver(exercisesObserver)
        super.onDestroyView()
    }
    //endregion

    //region - Observers
    //When user press exercises card on recycler, user is send to "ObsaLinExerciseDetailsFragment"
    override fun onExerciseSelected(exercise: Exercise) {
        navController.let { controller ->
            val exerciseDetailInfo = ObsaLinExerciseDetailsInfo(
                mainExerciseId = args.workoutInfo.id,
                week = args.workoutInfo.session,
                exerciseSelect = exercise
            )
            val action = ActionToObsaLinListExerciseDetails(
                    exerciseDetailInfo
                )
            // Navigation runs only when the current destination defines the details action. If the
            // fragment is no longer current, for example after a quick second tap has already
            // navigated, the tap is ignored instead of navigate throwing.
            val currentDestination = controller.currentDestination
            currentDestination?.getAction(R.id.action_to_self_training_list_exercise_details)
                ?.let {
                    controller.navigate(action)
                }
        }
    }

    /**
     * Unlike the details screen, an error here only hides progress and stays on the list.
     */
    private val errorObserver = Observer<String> {
        binding.progress.visibility = View.GONE
    }

    private val exercisesObserver = Observer<List<Exercise>> { }
    //endregion

    override fun onDone() {
        val message = getString(R.string.txt_not_edit_serie_unnasigned)
        val acceptText = getString(R.string.txt_ok)
        val fragmentManager = parentFragmentManager
        // Uses the parent fragment manager and the same tag as the details screen's not-editable
        // dialog.
        SimpleDialogConfirmationFragment().apply {
            dialogData = SimpleDialogConfirmationData(message, acceptText)
            show(fragmentManager, "NOT_EDITABLE_PRESSED_DIALOG")
        }
    }

    override fun onClear() {
        // With no attached activity the safe call skips the back action.
        activity?.onBackPressed()
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_VALUE = 0
    }
}
