/*
 * Unpacks the workout details this activity was launched with and forwards them to the details
 * screen of its own navigation graph. The launch arguments are read through navArgs and exposed by
 * getDetailsViewModel. onCreate copies the title, exercise, executions, series and three
 * visibility flags into a WorkoutDetailsDirections object. It then navigates with that object from
 * the start destination, but only when that destination declares the action.
 */
package com.zalnerix.training.trainingsession.activity

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import base.BaseActivity
import binding.ActivityWorkoutDetailsBinding
import com.proyecto.zapopanalcubo.R
import details.WorkoutDetailsDirections
import workout.nav.WorkoutDetailsActivityArgs

class WorkoutDetailsActivity : BaseActivity() {

    /**
     * Holds the launch arguments, parsed from the intent extras on first access; despite the name
     * it is not a ViewModel.
     */
    private val viewModel: WorkoutDetailsActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityWorkoutDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        val navController = navHostFragment.navController
        val title = getDetailsViewModel().workoutDetailsData.title
        val exercise = getDetailsViewModel().workoutDetailsData.exercise
        // A null executions list becomes an empty array, because the directions object is given
        // arrays. Series is converted without a null fallback.
        val executions = getDetailsViewModel().workoutDetailsData.executions.orEmpty().toTypedArray()
        val sessions = getDetailsViewModel().workoutDetailsData.series.toTypedArray()
        val editable = getDetailsViewModel().workoutDetailsData.isEditable
        val hideValidate = getDetailsViewModel().workoutDetailsData.hideValidate
        val hideEditCompontents = getDetailsViewModel().workoutDetailsData.hideEditCompontents
        val details = WorkoutDetailsDirections(
            exercise,
            title,
            executions,
            sessions,
            editable,
            hideValidate,
            hideEditCompontents
        )
        // Navigate only when the current destination declares the action
        if (navController.currentDestination?.getAction(
                R.id.action_nav_workout_details_blank_to_workout_details_fragment
            ) != null
        ) {
            navController.navigate(details)
        }
    }

    fun getDetailsViewModel(): WorkoutDetailsActivityArgs {
        return viewModel
    }
}
