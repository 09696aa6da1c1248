/*
 * Shows a member's workout sessions in a pull-to-refresh list and opens the training list for a
 * chosen session. onStart hides the list, shows the loading view and asks the view model to load.
 * The sessionsLiveData observer then stops the refresh indicator, swaps the loading view for the
 * list and attaches a new WorkoutSessionsAdapter. Pulling to refresh reloads through the same
 * path. SessionListener takes the adapter's callbacks: onFinish closes the host activity, and
 * onPositionChanged navigates with the chosen session's details.
 */
package com.zalnerix.training.trainingsession.fragment

import app.workout.adapter.WorkoutSessionsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.workout.callbacks.ReorderListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.sessions.MemberWorkoutSession
import binding.FragmentSessionsTrainingBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import trainingsession.viewmodel.SessionsTrainingViewModel

class SessionsTrainingFragment : Fragment() {

    val viewModel: SessionsTrainingViewModel by viewModel()
    val sessionListener = SessionListener()

    /**
     * Each emission builds a new adapter from the view model's resume, the given sessions and the
     * regional date setting, so viewBinding always points at the adapter now attached to the list.
     */
    private val sessionsObserver = Observer<List<MemberWorkoutSession>> { sessions ->
        binding.toolbar.isRefreshing = false
        binding.loading.isVisible = false
        binding.progress.isVisible = true
        viewBinding = WorkoutSessionsAdapter(viewModel.sessionsResume.memberWorkoutResume, sessions, sessionListener, viewModel.settingsRepository.getRegionalConfiguration().date)
        binding.progress.adapter = viewBinding
    }

    /**
     * Set only by sessionsObserver, so reading it before the first emission throws because it is
     * lateinit.
     */
    lateinit var viewBinding: WorkoutSessionsAdapter

    lateinit var binding: FragmentSessionsTrainingBinding
    private lateinit var navController: NavController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses the fragment's own layoutInflater rather than the passed inflater or container, and
        // keeps the binding for the later lifecycle methods.
        return FragmentSessionsTrainingBinding.inflate(layoutInflater).also { binding = it }.asCoordinatorLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()

        binding.progress.setHasFixedSize(true)
        binding.progress.layoutManager = LinearLayoutManager(requireContext())

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed; onDestroyView
        // also removes the observer itself.
        viewModel.sessionsLiveData.observe(viewLifecycleOwner, sessionsObserver)

        binding.toolbar.setOnRefreshListener {
            viewModel.loadSessions()
        }
        binding.toolbar.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.corporate_color))
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so each return to the screen shows the loading view again and
        // reloads the sessions.
        binding.progress.isVisible = false
        binding.loading.isVisible = true

        viewModel.loadSessions()
    }

    override fun onDestroyView() {
        viewModel.sessionsLiveData.removeObserver(sessionsObserver)
        super.onDestroyView()
    }

    inner class SessionListener : ReorderListener {

        override fun onFinish() {
            activity?.finish()
        }

        /**
         * The position indexes memberWorkoutSessions in the view model's resume. For example,
         * position 2 picks the third session, and its numberSession fills the title.
         */
        override fun onPositionChanged(position: Int) {
            val m = viewModel.sessionsResume
            val memberWorkoutResume = m.memberWorkoutResume
            val sessions = m.memberWorkoutSessions[position]

            try {
                val navController = navController

                val title = getString(R.string.txt_sessions_enumerator, sessions.numberSession)
                val subTitle = getString(R.string.txt_my_routine)
                val goal = memberWorkoutResume.goal
                val numberSessionWeek = sessions.numberSessionWeek
                val numberSessionDay = sessions.numberSessionDay
                val urlImageWorkout = memberWorkoutResume.urlImageGoal

                val currentDestination = navController.currentDestination

                // Navigates only when the current destination defines this action. Otherwise the
                // tap is ignored, so a second tap that arrives after leaving this screen does
                // nothing.
                if (currentDestination != null && currentDestination.getAction(R.id.navigate_to_training_list) != null) {
                    val paramsBundle = Bundle().apply {
                        putString("title", title)
                        putString("subtitle", subTitle)
                        putString("objective", goal)
                        putString("urlWorkout", urlImageWorkout)
                        putInt("numberWeek", numberSessionWeek)
                        putInt("numberDay", numberSessionDay)
                    }

                    navController.navigate(
                        R.id.navigate_to_training_list, paramsBundle, null,
                    )
                }

            } catch (e: Exception) {
                // Any exception from building the strings or navigating is recorded in Crashlytics
                // and swallowed, and the screen stays as it is.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_POSITION = 0
    }
}
