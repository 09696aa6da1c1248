/*
 * Hosts the self-assigned workout list in a Compose nav host, handing it this activity's filter,
 * close and open handlers and its view model. A broadcast receiver lives from onCreate to
 * onDestroy and finishes the list when SeeWorkoutActivity sends the close-routine action. A child
 * result with RESULT_OK is turned into start parameters and passed on, with the workout id, as
 * this activity's own result.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.compose.rememberNavController
import base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.workout.exercise.WorkoutExerciseMapper.SelfAssignedWorkoutNavHost
import workout.viewmodel.SelfAssignedWorkoutsViewModel

class SelfAssignedWorkoutListActivity : BaseActivity() {
    companion object {
        const val REQUEST_CODE = 0
    }

    val viewModel: SelfAssignedWorkoutsViewModel by viewModel()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val navController = rememberNavController()
            SelfAssignedWorkoutNavHost(
                navController,
                SelfAssignedWorkoutFilterHandler(this),
                SelfAssignedWorkoutCloseHandler(this),
                SelfAssignedWorkoutOpenHandler(this),
                viewModel
            )
        }

        val closeRoutineActivityTransactionFilter = IntentFilter()
        closeRoutineActivityTransactionFilter.addAction("com.Zaltalin.TgApp. CLOSE_ROUTINE_ACTIVITY")
        registerReceiver(closeRoutineActivity, closeRoutineActivityTransactionFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(closeRoutineActivity)
    }

    /**
     * Declared below onCreate but initialized with the instance, so it already exists when
     * onCreate registers it.
     */
    private val closeRoutineActivity = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                // A null action compares unequal, so only the exact close-routine action finishes
                // the activity.
                if (it.action.equals("com.Zaltalin.TgApp. CLOSE_ROUTINE_ACTIVITY")) {
                    finish()
                }
            }
        }
    }

    internal val filterLauncher = registerForActivityResult(FilterByWorkoutsContract(), SelfAssignedFilterResult(this))

    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        val workoutSelected =
            activityResult.data?.getParcelableExtra<WorkoutMyRoutineData>(AppConstants.WorkoutStartingKeys.KEY_FOR_INTENT_VALUE)
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // Any null along this chain leaves params null; the intent still goes back with
            // RESULT_OK, and WORKOUT_ID becomes an empty string through orEmpty.
            val params = workoutSelected?.toWorkoutMyRoutineUiData()?.firstResource?.startWorkoutInSelfAssignedWorkout()
            val parcelableData: Parcelable? = params
            val returnIntent = Intent().apply {
                putExtra(AppConstants.WorkoutStartingKeys.KEY_FOR_INTENT_VALUE, parcelableData)
                putExtra("WORKOUT_ID", workoutSelected?.workoutId.orEmpty())
            }
            setResult(Activity.RESULT_OK, returnIntent)
            finish()

        }

    }


}
