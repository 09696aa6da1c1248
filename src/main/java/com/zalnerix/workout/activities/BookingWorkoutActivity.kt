/*
 * Hosts the workout booking screen in Compose and holds the state its content uses. That state is
 * a BookingWorkoutViewModel built from the accessToWorkout navigation argument, plus the exercise
 * and super-serie being handled. Four result launchers pass this activity to their callbacks. They
 * are registered in property initializers, so they exist before the activity starts, as
 * registerForActivityResult requires.
 */
package com.zalnerix.workout.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.navArgs
import app.callbacks.SwitchingCallback
import app.callbacks3.CallbackDispatcher
import app.callbacks3.ScreenResultCallback
import app.callbacks4.ScreenCallback
import base.BaseActivity
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import compose.effects.Content
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import workout.args.BookingWorkoutArgs
import workout.viewmodel.BookingWorkoutViewModel

class BookingWorkoutActivity : BaseActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * For an activity, navArgs reads the intent extras lazily, so args is resolved only when the
     * view model is first created.
     */
    private val args: BookingWorkoutArgs by navArgs()
    val viewModel: BookingWorkoutViewModel by viewModel(
        parameters = { parametersOf(args.accessToWorkout) })

    @JvmField var exercise: WorkoutExerciseItem? = null
    @JvmField var superSerie: WorkoutSuperSerieItem? = null

    val firstResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SwitchingCallback(17, this),
    )

    val secondResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        BookingExerciseDetailResult(this),
    )

    val thirdResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ScreenResultCallback(11, this),
    )

    val fourthResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CallbackDispatcher(14, this),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Content {
                // BookingWorkoutScreenContent(this) is built first, and its result is then
                // invoked.
                BookingWorkoutScreenContent(this)()
            }
        }
    }
}
