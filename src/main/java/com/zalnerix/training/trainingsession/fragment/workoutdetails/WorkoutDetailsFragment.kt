/*
 * Shows and edits the series of one exercise, either for the current workout or for past sessions
 * passed in args.historicalSessions. When that list is empty, series are fetched and saved under
 * args.exercise's header and detail ids. Otherwise the first historical entry's ids are used, and
 * the series are built locally from the list. Results reach the screen through the view model's
 * LiveData, observed from onViewCreated until onDestroyView: seriesData rebuilds the recycler
 * adapter, resultScreen and error open dialogs, and loading toggles an overlay. The adapter
 * reports edits through the SerieEditListener callbacks, which forward them to the view model, and
 * a player inside the list follows the fragment's pause, resume and destroy.
 */
package com.zalnerix.training.trainingsession.fragment.workoutdetails

import app.workout.adapter.SerieEditAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import app.workout.callbacks.SerieEditorListener as SerieEditListener
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.api.training.series.EditSerieData
import com.zalnerix.common.entities.api.training.series.EditSerieList
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.commonfunctions.ui.PlayerExerciseComponent
import databinding.FragmentWorkoutDetailsBinding
import app.clicklisteners.ResultScreenFragment
import app.clicklisteners.SimpleDialogConfirmationData
import app.clicklisteners.SimpleDialogConfirmationFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.support.ChildFragmentAdapter
import app.profile.nav.FragmentClickListener
import trainingsession.viewmodel.WorkoutDetailsViewModel
import workoutdetails.RefreshListener
import workoutdetails.WorkoutDetailsArgs
import workoutdetails.WorkoutDetailsToExerciseAction

class WorkoutDetailsFragment : Fragment(), SerieEditListener {

    private lateinit var binding: FragmentWorkoutDetailsBinding
    /**
     * Created in onViewCreated; until then it is null, and the ?. calls drop any dialog or
     * dismiss.
     */
    var dialogQueue: ChildFragmentAdapter? = null
    val viewModel by viewModel<WorkoutDetailsViewModel>()
    private lateinit var navController: NavController
    val args by navArgs<WorkoutDetailsArgs>()
    /**
     * Holds the adapter last built by updateDataHeader; stays null until the first series data
     * arrives.
     */
    var exercisePlayer: SerieEditAdapter? = null
    private val onButtonClickListener = FragmentClickListener(18, this)
    /**
     * Observers are kept as fields so onDestroyView can pass the same instances to removeObserver.
     */
    private val dataObserver = Observer<ResultData> { openDialogResult(it) }
    private val loadingObserver = Observer<Boolean> { loadingData(it) }
    private val resultObserver = Observer<EditSerieData> { updateDataHeader(it) }
    /**
     * This instance is observed on viewModel.refresh; the swipe layout gets a separate
     * RefreshListener built in onViewCreated.
     */
    private val refreshListener = RefreshListener(this)
    private val errorObserver = Observer<ResultData> { onError(it) }
    override fun onPause() {
        super.onPause()
        // findViewById returns the first view with this id in the list, so only that player is
        // released; if no such row is bound, nothing happens.
        binding.recyclerWorkoutDetails.findViewById<PlayerExerciseComponent?>(R.id.player_component)?.let {
            it.releasePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        // Prepares again the player stopped in onPause; it keeps its media source
        binding.recyclerWorkoutDetails.findViewById<PlayerExerciseComponent?>(R.id.player_component)?.player?.prepare()
    }

    override fun onSerieIndexChanged(serieIndex: Int) {
        // Any dialog currently shown from the queue is closed before the new serie index is sent.
        dialogQueue?.dismiss()
        // Historical mode routes to the ids of the first historical entry, the same rule as every
        // other save in this class.
        if (args.historicalSessions.isEmpty()) {
            viewModel.changeSerieIndex(
                serieStatus = serieIndex,
                idWorkoutHeader = args.exercise.idWorkoutHeader,
                idDetail = args.exercise.idExerciseDetail
            )
        } else {
            viewModel.changeSerieIndex(
                serieStatus = serieIndex,
                idWorkoutHeader = args.historicalSessions[0].idWorkoutHeader,
                idDetail = args.historicalSessions[0].idDetail
            )
        }
    }

    /**
     * Only informs that the serie can't be edited; no view model call is made here.
     */
    override fun onCancel() {
        val simpleDialogData = SimpleDialogConfirmationData(
            messageResource = getString(R.string.txt_not_edit_serie_permission),
            textButtonConfirmationResource = getString(R.string.txt_ok)
        )
        val simpleDialogConfirmation = SimpleDialogConfirmationFragment()
        simpleDialogConfirmation.dialogData = simpleDialogData
        simpleDialogConfirmation.show(childFragmentManager, "NOT_EDITABLE_PRESSED_DIALOG")
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
    /**
     * Asks for confirmation before saveDeleteSerie; only the first (yes) button gets a callback,
     * so choosing no sends nothing to the view model.
     */
    override fun onSerieAdded(editSerie: EditSerie) {
        val resultData = ResultData().apply {
            title = getString(R.string.txt_warning)
            subtitle = getString(R.string.txt_going_to_delete_series)
            type = TypeResultScreen.DOUBLE_BUTTON_TEXT
            text1 = getString(R.string.txt_would_like_to_continue)
            textButton1 = getString(R.string.btn_txt_yes)
            textButton2 = getString(R.string.btn_txt_no)
            level = LevelResultScreen.WARNING
            listener1 = object : ResultScreenFragment.ConfirmCallback {
                override fun onConfirm() {
                    // editSerie is captured by the callback and sent only when the user confirms.
                    if (args.historicalSessions.isEmpty()) {
                        viewModel.saveDeleteSerie(
                            idWorkoutHeader = args.exercise.idWorkoutHeader,
                            idDetail = args.exercise.idExerciseDetail,
                            editSerie = editSerie
                        )
                    } else {
                        viewModel.saveDeleteSerie(
                            idWorkoutHeader = args.historicalSessions[0].idWorkoutHeader,
                            idDetail = args.historicalSessions[0].idDetail,
                            editSerie = editSerie
                        )
                    }
                }
            }
        }
        val resultScreen = ResultScreenFragment()
        resultScreen.resultData = resultData
        resultScreen.show(
            childFragmentManager,
            "Dialog_remove_serie"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        // All five observers use viewLifecycleOwner, so updates stop when the view is destroyed,
        // even before the explicit removals in onDestroyView.
        viewModel.resultScreen.observe(viewLifecycleOwner, dataObserver)
        viewModel.seriesData.observe(viewLifecycleOwner, resultObserver)
        viewModel.refresh.observe(viewLifecycleOwner, refreshListener)
        viewModel.error.observe(viewLifecycleOwner, errorObserver)
        viewModel.loading.observe(viewLifecycleOwner, loadingObserver)

        binding.buttonContainer.btnCanceled.setOnClickListener(onButtonClickListener)
        binding.buttonContainer.btnCompleted.setOnClickListener(onButtonClickListener)
        dialogQueue = ChildFragmentAdapter(childFragmentManager)
        // Completion buttons are hidden for historical or read-only sessions
        if(args.historicalSessions.isNotEmpty() || args.hideButtons) {
            binding.buttonContainer.root.visibility = View.GONE
        }
        binding.swipeRefreshExerciseDetails.setOnRefreshListener(RefreshListener(this))
        binding.swipeRefreshExerciseDetails.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.corporate_color))
        // Runs last, after the observers and dialogQueue exist, because its results are shown
        // through them.
        loadSeries()
    }

    override fun onSerieUpdated(editSerie: EditSerie) {
        if(args.historicalSessions.isEmpty()) {
            viewModel.saveSerie(
                idWorkoutHeader = args.exercise.idWorkoutHeader,
                idDetail = args.exercise.idExerciseDetail,
                serie = editSerie
            )
        } else {
            // In historical mode the passed serie is changed in place: its datePerformed is
            // overwritten with the first entry's dateCompleted before saving.
            viewModel.saveSerie(
                idWorkoutHeader = args.historicalSessions[0].idWorkoutHeader,
                idDetail = args.historicalSessions[0].idDetail,
                serie = editSerie.apply { datePerformed = args.historicalSessions[0].dateCompleted }
            )
        }
    }

    /**
     * Saves the note under the same ids as the series, then drops focus from the edited field.
     */
    override fun onNoteChanged(note: String) {
        if(args.historicalSessions.isEmpty()) {
            viewModel.saveObservation(
                observation = note,
                idWorkoutHeader = args.exercise.idWorkoutHeader,
                idDetail = args.exercise.idExerciseDetail
            )
        } else {
            viewModel.saveObservation(
                observation = note,
                idWorkoutHeader = args.historicalSessions[0].idWorkoutHeader,
                idDetail = args.historicalSessions[0].idDetail
            )
        }
        // Clearing focus is posted to the main looper, so it runs after this callback has
        // returned.
        binding.recyclerWorkoutDetails.findFocus()?.let { holder ->
            val handler = Handler(Looper.getMainLooper())
            handler.post { holder.clearFocus() }
        }
    }
    /**
     * Both buttons lead to the same reload through loadSeries; any other view is ignored.
     */
    private fun onClick(view: View) {
        when (view) {
            binding.buttonContainer.btnCanceled -> {
                loadSeries()
            }
            binding.buttonContainer.btnCompleted -> {
                loadSeries()
            }
        }
    }

    /**
     * With no history, the view model fetches the series, and the result arrives later through
     * seriesData.
     */
    fun loadSeries() {
        val workoutHeader = args.exercise.idWorkoutHeader
        val idExerciseDetail = args.exercise.idExerciseDetail
        val historicalSession = args.historicalSessions

        if (historicalSession.isEmpty()) {
            viewModel.getExercisesDetails(
                workoutHeader = workoutHeader,
                idExerciseDetail = idExerciseDetail
            )
        } else {
            // Historical sessions already carry their series, so they are posted without fetching
            viewModel.apply {
                fetchingData = true
                val seriesList = mutableListOf<EditSerie>()
                // For example, three historical entries give three EditSerie rows in the same
                // order, while the note shown comes from entry 0 only.
                for (serie in historicalSession) {
                    seriesList.add(
                        EditSerie(
                            serie.dateCompleted,
                            serie.distance,
                            serie.duration,
                            serie.id,
                            serie.idDetail,
                            serie.load,
                            serie.weight,
                            serie.numberRepetition,
                            serie.numberSeries,
                            serie.pulse,
                            serie.rest,
                            serie.rhythm
                        )
                    )
                }
                // Any exception while reading the first entry or posting is only printed, and no
                // data is posted.
                try {
                    val observation = historicalSession[0].observation
                    // postValue hands the value to the main thread asynchronously, so
                    // updateDataHeader runs after loadSeries returns, not inside it.
                    viewModel.seriesData.postValue(EditSerieData(observation, EditSerieList().apply {
                        addAll(
                            seriesList
                        )
                    }))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }


    }

    /**
     * A null or empty title falls back to the warning text. Confirming goes back. Unlike the
     * other dialogs, this one uses parentFragmentManager.
     */
    private fun onError(errorData: ResultData) {
        if (errorData.title.isNullOrEmpty()) {
            errorData.title = getString(R.string.txt_warning)
        }
        // Whatever listener the incoming errorData carried is replaced, so the dialog's first
        // button always runs this back action.
        errorData.listener1 = object : ResultScreenFragment.ConfirmCallback {
            override fun onConfirm() { activity?.onBackPressed() }
        }
        val resultScreenFragment = ResultScreenFragment()
        resultScreenFragment.resultData = errorData
        resultScreenFragment.show(parentFragmentManager, "results")
    }

    /**
     * Goes back to the exercise screen with the same exercise, executions and flags this screen
     * received.
     */
    override fun onSerieRemoved() {
        val action = WorkoutDetailsToExerciseAction(
            args.exercise,
            args.executions,
            args.isWorkoutCompleted,
            args.isHistorical
        )
        // navigate throws if the current destination has no action with this id, so this check
        // turns a call from any other destination, such as a repeat after already leaving, into a
        // no-op.
        val lastDestination = navController.currentDestination
        if (lastDestination?.getAction(action.actionId) != null) {
            navController.navigate(action)
        }
    }

    private fun loadingData(isMyDataLoading: Boolean) {
        // The overlay is shown only while the view model reports loading as true.
        if (isMyDataLoading) {
            binding.frameLoading.visibility = View.VISIBLE
        } else {
            binding.frameLoading.visibility = View.GONE
        }
    }

    private fun openDialogResult(data: ResultData)  {
            // Dialogs go through the queue rather than being shown directly, so
            // onSerieIndexChanged can dismiss them.
            dialogQueue?.enqueueFragment(data,false)
    }

    private fun updateDataHeader(data: EditSerieData)  {
        // Stops the swipe spinner whether the data came from a fetch, a history post or a pull to
        // refresh.
        binding.swipeRefreshExerciseDetails.isRefreshing = false
        // Every emission builds a fresh adapter and replaces the old one, so the list is fully
        // rebound; a null title becomes an empty string.
        val adapter = SerieEditAdapter(args.editable, args.title ?: "", args.exercise, args.executions, args.historicalSessions, data, this, viewModel.regionalConfig, viewModel.timeZoneData, childFragmentManager, args.isWorkoutCompleted, args.isHistorical)
        exercisePlayer = adapter
        binding.recyclerWorkoutDetails.adapter = adapter
    }
    override fun onConfirm() {
        activity?.onBackPressed()
    }

    // The header's back arrow leaves as the phone's back does.
    override fun onClose() {
        activity?.onBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Sets the lateinit binding that every other lifecycle method reads; it is inflated
        // without a parent, and the framework attaches the returned root.
        binding = FragmentWorkoutDetailsBinding.inflate(getLayoutInflater())
        return binding.root
    }

    override fun onDestroyView() {
        viewModel.resultScreen.removeObserver(dataObserver)
        viewModel.seriesData.removeObserver(resultObserver)
        viewModel.refresh.removeObserver(refreshListener)
        viewModel.error.removeObserver(errorObserver)
        viewModel.loading.removeObserver(loadingObserver)
        // Unlike onPause, which calls releasePlayer on the component, this releases the underlying
        // player directly.
        binding.recyclerWorkoutDetails.findViewById<PlayerExerciseComponent?>(R.id.player_component)?.let {
            it.player.release()
        }
        super.onDestroyView()
    }

    override fun onSerieEdited(editSerie: EditSerie) {
        if(args.historicalSessions.isEmpty()) {
            // Same routing as onSerieUpdated, but the serie is saved through saveEditSerie without
            // changing its date.
            viewModel.saveEditSerie(
                idWorkoutHeader = args.exercise.idWorkoutHeader,
                idDetail = args.exercise.idExerciseDetail,
                serie = editSerie
            )
        }  else {
            viewModel.saveEditSerie(
                idWorkoutHeader = args.historicalSessions[0].idWorkoutHeader,
                idDetail = args.historicalSessions[0].idDetail,
                serie = editSerie
            )
        }
    }
}
