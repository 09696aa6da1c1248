package com.zalnerix.workout.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.NavArgsLazy
import base.BaseActivity
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import navargs.RoutineArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import compose.effects.Content
import workout.viewmodel.SeeWorkoutViewModel
import workout.viewmodel.getNewExercise
import workout.viewmodel.refreshData
import workout.viewmodel.setNewExerciseNote
import workout.viewmodel.setShowOrHiddenSets

class SeeWorkoutActivity : BaseActivity() {
    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Parses RoutineArgs lazily from the intent extras; the ViewModel parameters read this value.
     */
    val routineViewModel = NavArgsLazy(
        RoutineArgs::class,
        SeeWorkoutExtrasProvider(this),
    )
    val workoutViewModel: SeeWorkoutViewModel by viewModel(
        parameters = RoutineArgsProvider(this)
    )
    @JvmField var superSerie: WorkoutSuperSerieItem? = null
    @JvmField var exercise: WorkoutExerciseItem? = null

    /**
     * superSerie and exercise have to be set before launching, because the result only carries an
     * IS_EXERCISE flag and the item itself is taken from these fields.
     */
    val startWorkoutLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val isExercise = result.data?.getBooleanExtra(
                    AppConstants.WorkoutStartingKeys.IS_EXERCISE_KEY,
                    false
                )

                // With no flag and no superSerie, an empty result is still sent so the ViewModel
                // is always updated.
                var listOfResults = WorkoutSetListUiDataResult()
                if (isExercise == true) {
                    listOfResults = WorkoutSetListUiDataResult(exercise = exercise)
                } else superSerie?.let {
                    listOfResults =
                        WorkoutSetListUiDataResult(exercise = exercise, superSerie = it)

                }
                workoutViewModel.setShowOrHiddenSets(listOfResults)
            }
        }

    val notePadLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    val note = it.getStringExtra(NotePad.NOTES_KEY)
                    val exercise =
                        it.getParcelableExtra<WorkoutExerciseItem>(NotePad.EXERCISE_KEY)
                    // A result without note text is ignored; the exercise may be null.
                    if (note != null) {
                        workoutViewModel.setNewExerciseNote(note, exercise)
                    }
                }

            }
        }
    val reorderWorkoutLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    val editWorkoutLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // A missing extra or missing data counts as not updated.
            val dataUpdated = result.data?.getBooleanExtra(
                AppConstants.WorkoutStartingKeys.IS_DATA_UPDATED_KEY, false
            ) == true
            workoutViewModel.refreshData(dataUpdated)
        }
    }



    val swapExerciseLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        if (activityResult.resultCode == RESULT_OK) {
            val exercise = activityResult.data?.getParcelableExtra<WorkoutExerciseItem>(
                WorkoutCalendarConstants.EXERCISE_SWAPPED
            )
            // The swapped exercise may be null when the extra is absent; it is passed on
            // unchanged.
            workoutViewModel.getNewExercise(exercise)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            Content {
                SeeWorkoutScreenContent(this@SeeWorkoutActivity)()
            }
        }
        // Tells any SelfAssignedWorkoutListActivity to close itself. The action string, space
        // included, must match the receiver's filter exactly.
        sendBroadcast(Intent("com.Zaltalin.TgApp. CLOSE_ROUTINE_ACTIVITY"))

    }
}
