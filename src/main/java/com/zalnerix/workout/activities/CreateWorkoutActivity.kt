/*
 * Hosts the create-workout screen in Compose and holds the state its content uses. That state is a
 * CreateNewWorkoutViewModel seeded with the localized txt_my_session string, plus the exercise and
 * super-serie being handled. Five result launchers pass this activity to their callbacks. They are
 * registered as property initializers, before the activity starts, as registerForActivityResult
 * requires.
 */
package com.zalnerix.workout.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import app.callbacks.SwitchingCallback
import app.callbacks3.OperationResultDispatcher
import app.callbacks3.ScreenResultCallback
import app.callbacks4.ScreenCallback
import base.BaseActivity
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import compose.effects.Content
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.callbacks3.CallbackDispatcher
import workout.viewmodel.CreateNewWorkoutViewModel

class CreateWorkoutActivity : BaseActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Created lazily on first access, so getString runs only once the activity has resources.
     */
    val viewModel: CreateNewWorkoutViewModel by viewModel(
        parameters = { parametersOf(getString(R.string.txt_my_session)) }
    )

    @JvmField var exercise: WorkoutExerciseItem? = null
    @JvmField var superSerie: WorkoutSuperSerieItem? = null

    /**
     * Each launcher is registered once, when the activity is constructed; registering one after
     * the activity starts would throw.
     */
    val firstResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        OperationResultDispatcher(13, this),
    )

    val secondResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SwitchingCallback(18, this),
    )

    val thirdResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CreateWorkoutSessionResult(this),
    )

    val fourthResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ScreenResultCallback(12, this),
    )

    val fifthResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CallbackDispatcher(15, this),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Content {
                // CreateWorkoutContent(this) is built first, and its result is then invoked inside
                // Content.
                CreateWorkoutContent(this)()
            }
        }
    }
}
