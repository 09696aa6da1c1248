/*
 * Lists past sessions for one workout header and exercise, and opens a training detail when the
 * view model emits OpenDetailTraining. onCreateView inflates the layout, checks nine child views
 * in a fixed order and builds CalendarTabsBinding, or throws naming the first one missing.
 * onViewCreated then takes the nav controller, wires the back button and title, subscribes to
 * uiState and historicalSessions, and asks the view model to load using the ids from the nav args.
 * The nav controller is assigned before uiState is observed, so the navigation branch of the
 * observer can use it.
 */
package com.zalnerix.training.trainingsession.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.callbacks3.ScreenResultCallback
import binding.CalendarTabsBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.ui.ToolbarComponent
import navargs.HistoricalSessionsArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.HistoricalSessionsViewModel

class HistoricalSessionsFragment : Fragment() {
    val viewModel by viewModel<HistoricalSessionsViewModel>()

    lateinit var binding: CalendarTabsBinding

    /**
     * Assigned in onViewCreated; the observer's navigation branch needs it.
     */
    private lateinit var navController: NavController

    /**
     * sessionParams provides the ids for loading and is also passed as the exercise of the detail
     * screen.
     */
    val args: HistoricalSessionsArgs by navArgs()

    /**
     * On OpenDetailTraining, the event's headers, day and sessions combine with args.sessionParams
     * and a fresh TrainingParam into the detail argument, and baseTrainingFragment_root is given
     * as the back stack root.
     */
    private val observer = Observer<HistoricalSessionsEvent> { state ->
        when (state) {
            is HistoricalSessionsEvent.OpenDetailTraining -> {
                navController.navigateFromTabs(
                    directions = {
                        ScheduleGridDirectionsGuard(
                            detailTrainingArg = DetailTrainingDetailHistoricalParam(
                                workoutHeader = state.workoutHeader,
                                targetHeader = state.workoutTargetHeader,
                                dayWorkout = state.dayWorkout,
                                exercise = args.sessionParams,
                                sessions = state.sessions,
                                scheduleGridParam = TrainingParam()
                            )
                        ).toDetailTraining()
                    },
                    backStackRoot = R.id.baseTrainingFragment_root,
                )
            }

            else -> {
                // Every other event is handled by showBaseEventsUi.
                showBaseEventsUi(state)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        (binding.tabs as ToolbarComponent).getToolbarBinding().ivBack.setOnClickListener {
            navController.popBackStack()
        }
        (binding.tabs as ToolbarComponent).setTitle(getString(R.string.txt_historical))
        viewModel.uiState.observe(viewLifecycleOwner, observer)
        // The months of past sessions fill the list, or show the panel without data.
        viewModel.historicalSessions.observe(viewLifecycleOwner, ScreenResultCallback(8, this))

        // Runs each time the view is created, so coming back to this screen loads the history
        // again.
        viewModel.loadHistorySessions(
            args.sessionParams.idWorkoutHeader,
            args.sessionParams.idExercise
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and attachToRoot false, so the root's layout params are not
        // resolved against a container here.
        val view = layoutInflater.inflate(R.layout.fragment_historical_sessions, null, false)
        // Every required child view must exist; the first missing one is reported by its resource name
        var missingId = R.id.container_header
        // missingId is updated before each lookup, so on failure it holds the id that was being
        // checked; if tv_exercise_name is absent, the exception names that resource.
        val containerHeader = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
        if (containerHeader != null) {
            missingId = R.id.frame_loading
            val frameLoading = ViewBindings.findChildViewById<FrameLayout>(view, missingId)
            if (frameLoading != null) {
                missingId = R.id.panel_without_data
                val panelWithoutData = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
                if (panelWithoutData != null) {
                    missingId = R.id.progressBar_loading
                    // The progress bar is only checked for presence and is not passed to the
                    // binding.
                    if (ViewBindings.findChildViewById<ProgressBar>(view, missingId) != null) {
                        missingId = R.id.recycler_session_history
                        val recyclerSessionHistory =
                            ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                        if (recyclerSessionHistory != null) {
                            missingId = R.id.toolbar_component
                            val toolbar = ViewBindings.findChildViewById<ToolbarComponent>(view, missingId)
                            if (toolbar != null) {
                                missingId = R.id.tv_exercise_name
                                val tvExerciseName = ViewBindings.findChildViewById<TextView>(view, missingId)
                                if (tvExerciseName != null) {
                                    missingId = R.id.tv_msg_without_data
                                    val tvMsgWithoutData =
                                        ViewBindings.findChildViewById<TextView>(view, missingId)
                                    if (tvMsgWithoutData != null) {
                                        missingId = R.id.tv_series_name
                                        val tvSeriesName =
                                            ViewBindings.findChildViewById<TextView>(view, missingId)
                                        if (tvSeriesName != null) {
                                            // The cast requires the layout's root to be a
                                            // CoordinatorLayout and throws ClassCastException
                                            // otherwise.
                                            binding = CalendarTabsBinding(
                                                view as CoordinatorLayout,
                                                containerHeader,
                                                frameLoading,
                                                panelWithoutData,
                                                recyclerSessionHistory,
                                                toolbar,
                                                tvExerciseName,
                                                tvMsgWithoutData,
                                                tvSeriesName
                                            )
                                            // (The binding's field root holds the header here; getRoot gives the coordinator.)
                                            return binding.getRoot()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:id/entry" form of the missing id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // uiState's observer is removed explicitly, while the historicalSessions observer ends
        // with viewLifecycleOwner.
        viewModel.uiState.removeObserver(observer)
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
