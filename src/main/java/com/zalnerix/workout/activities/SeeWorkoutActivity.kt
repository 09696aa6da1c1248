/*
 * Shows one workout and routes the results of the screens it opens back into SeeWorkoutViewModel.
 * RoutineArgs are parsed lazily from the intent extras and supply the workoutId the view model is
 * built with. Each launcher handles one kind of child result: notes, reordering, edits, exercise
 * selection or swaps. Starting this screen also broadcasts the close-routine action.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.NavArgsLazy
import app.callbacks3.CallbackDispatcher
import app.callbacks3.OperationResultDispatcher
import app.callbacks3.ScreenResultCallback
import base.BaseActivity
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import workout.viewmodel.updateReorderedWorkout
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import navargs.RoutineArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import compose.effects.Content
import workout.viewmodel.SeeWorkoutViewModel
import workout.viewmodel.refreshData
import workout.viewmodel.setNewExerciseNote

class SeeWorkoutActivity : BaseActivity() {
    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * NavArgsLazy reads the Bundle from SeeWorkoutExtrasProvider on first value access, which
     * throws IllegalStateException when the intent or its extras is null.
     */
    val routineViewModel = NavArgsLazy(
        RoutineArgs::class,
        SeeWorkoutExtrasProvider(this),
    )
    /**
     * RoutineArgsProvider runs when the view model is first created, and that forces the
     * RoutineArgs parse above.
     */
    val workoutViewModel: SeeWorkoutViewModel by viewModel(
        parameters = RoutineArgsProvider(this)
    )
    @JvmField var superSerie: WorkoutSuperSerieItem? = null
    @JvmField var exercise: WorkoutExerciseItem? = null

    /**
     * superSerie has to be set before launching: the exercise detail's EXERCISE_SELECTED_KEY result
     * replaces its copy inside that super serie, or in the workout when it is null.
     */
    val startWorkoutLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OperationResultDispatcher(15, this))

    val notePadLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    val note = it.getStringExtra(NotePad.NOTES_KEY)
                    val exercise =
                        it.getParcelableExtra<WorkoutExerciseItem>(NotePad.EXERCISE_KEY)
                    // Only a RESULT_OK that carries a note updates the view model; a missing
                    // exercise is passed on as null.
                    if (note != null) {
                        workoutViewModel.setNewExerciseNote(note, exercise)
                    }
                }

            }
        }
    val reorderWorkoutLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // The super serie's reorder comes back as SUPER_SERIE_ORDERED, the workout's as WORKOUT_SCREEN.
            ScreenResultCallback(14, this).onActivityResult(result)
            val reordered = result.data?.getParcelableExtra<WorkoutDataDto>("WORKOUT_SCREEN")
            // ReorderableWorkoutDoneAction writes the reordered workout under WORKOUT_SCREEN; it
            // is applied only with RESULT_OK, and inside launchEdit.
            if (result.resultCode == RESULT_OK && reordered != null) workoutViewModel.launchEdit { workoutViewModel.updateReorderedWorkout(reordered) }
        }

    val editWorkoutLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val dataUpdated = result.data?.getBooleanExtra(
                AppConstants.WorkoutStartingKeys.IS_DATA_UPDATED_KEY, false
            ) == true
            workoutViewModel.refreshData(dataUpdated)
        }
    }



    val swapExerciseLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(16, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            Content {
                SeeWorkoutScreenContent(this@SeeWorkoutActivity)()
            }
        }
        // SelfAssignedWorkoutListActivity registers a receiver for this exact action string, space
        // included, and finishes when the broadcast arrives.
        sendBroadcast(Intent("com.Zaltalin.TgApp. CLOSE_ROUTINE_ACTIVITY"))

    }
}
