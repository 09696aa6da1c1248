/*
 * Shows the series of one exercise, given by navigation arguments, as a list whose header holds a
 * player. Creating the view registers observers on the view model's exercises and errors, then
 * starts loading. An arriving list triggers building the rows, while any error pops the back
 * stack. The player is released on pause, prepared again on resume and released when the view is
 * destroyed, and listener callbacks either show a not-editable dialog or go back.
 */
package com.zalnerix.training.obsalin.fragment

import app.training.ObsaLinExerciseDetailsFragmentArgs
import app.training.adapter.ExerciseDetailsAdapter
import app.training.loadEditSerieData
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
import com.zalnerix.common.entities.api.training.series.EditSerie
import app.clicklisteners.SimpleDialogConfirmationData
import app.clicklisteners.SimpleDialogConfirmationFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.workout.callbacks.SerieEditListener
import com.zalnerix.commonfunctions.ui.PlayerExerciseComponent
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.SelfTrainingViewModel

/**
 * [ObsaLinExerciseDetailsFragment] is a [Fragment] that shows the details of training
 * exercise series
 */
class ObsaLinExerciseDetailsFragment : Fragment(), SerieEditListener {
    /**
     * Assigned in onCreateView; any earlier access throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RoutineListBinding

    private val viewModel by viewModel<SelfTrainingViewModel>()
    /**
     * Its exerciseInfo is what getExercises receives when the view is created.
     */
    val detailsState by navArgs<ObsaLinExerciseDetailsFragmentArgs>()

    fun getObsaLinViewModel() = viewModel

    /**
     * Set in onViewCreated, so the back button and the error observer work only after that.
     */
    lateinit var navController: NavController
    /**
     * Null until an adapter is stored; each player call below uses safe calls and an as? cast, so
     * with no adapter, header or matching component it does nothing.
     */
    var playerHolder: ExerciseDetailsAdapter? = null

    //region - Binding, Observe and Init
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = RoutineListBinding.inflateObsaLinContent(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        //Optimization
        binding.recyclerObsaLinContent.setHasFixedSize(true)
        binding.recyclerObsaLinContent.layoutManager = LinearLayoutManager(requireContext())

        // Bound to viewLifecycleOwner, so updates reach these observers only while the view is
        // started.
        viewModel.errors.observe(viewLifecycleOwner, errorObserver)
        viewModel.exercises.observe(
            viewLifecycleOwner, exercisesObserver
        )

        binding.btnBack.setOnClickListener {
            navController.popBackStack()
        }

        binding.progress.visibility = View.GONE

        // Dispatchers.Main posts the block, so getExercises starts after onViewCreated returns,
        // not inside it.
        CoroutineScope(Dispatchers.Main).launch {
            viewModel.getExercises(detailsState.exerciseInfo)
        }
        val recycler = binding.recyclerObsaLinContent
        recycler.startAnimation(AnimationUtils.loadAnimation(recycler.context, R.anim.anim_fade_in))
        recycler.visibility = View.VISIBLE

    }

    override fun onDestroyView() {
        // Removing an observer that LiveData no longer holds has no effect, so this may run even
        // after the lifecycle has removed them.
        viewModel.exercises.removeObserver(exercisesObserver)
        viewModel.errors.removeObserver(errorObserver)
        (playerHolder?.headerHolder?.binding?.playerComponent as? PlayerExerciseComponent)?.player?.release()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        //Pause player to not continue playing on background
        (playerHolder?.headerHolder?.binding?.playerComponent as? PlayerExerciseComponent)?.releasePlayer()
    }

    override fun onResume() {
        super.onResume()
        // Prepares again the player stopped in onPause; it keeps its media source
        (playerHolder?.headerHolder?.binding?.playerComponent as? PlayerExerciseComponent)?.player?.prepare()
    }
    //endregion

    //region - Observers
    private val exercisesObserver = Observer<List<Exercise>> { exercises ->
        // The adapter (header, one row per series, footer) is built and kept in playerHolder by
        // loadEditSerieData, from the exercise of the navigation arguments.
        CoroutineScope(Dispatchers.Main).launch { loadEditSerieData(this@ObsaLinExerciseDetailsFragment) }
        // These lines run before the launched block, so the list is shown as soon as any list
        // arrives, even an empty one.
        binding.recyclerObsaLinContent.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
    }

    /**
     * Whatever the message text, an error ends the screen by popping one destination.
     */
    private val errorObserver = Observer<String> {
        binding.progress.visibility = View.GONE
        navController.popBackStack()
    }
    //endregion

    override fun onSerieEdited(editSerie: EditSerie) {
        //Not applied
    }

    /**
     * The dialog goes to the parent fragment manager under a fixed tag, the same one the list
     * screen uses.
     */
    override fun onCancel() {
        val message = getString(R.string.txt_cannot_edit_unassigned)
        val acceptText = getString(R.string.txt_ok)
        val fragmentManager = parentFragmentManager
        SimpleDialogConfirmationFragment().apply {
            dialogData = SimpleDialogConfirmationData(message, acceptText)
            show(fragmentManager, "NOT_EDITABLE_PRESSED_DIALOG")
        }
    }

    /**
     * Confirming also leaves through the activity's back handling; with no attached activity the
     * safe call skips it.
     */
    override fun onConfirm() {
        activity?.onBackPressed()
    }

    // The header's back arrow leaves as the phone's back does.
    override fun onClose() {
        activity?.onBackPressed()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
