/*
 * Composes the workout-creation screen. A remembered NavController drives WorkoutNavHost, which
 * receives the activity's view model and a set of handler objects. Each handler wraps the same
 * CreateWorkoutActivity and covers closing, saving, opening exercise details, or reordering and
 * replacing exercises.
 */
package com.zalnerix.workout.activities

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import app.workout.exercise.WorkoutNavHost

internal class CreateWorkoutContent(private val createWorkoutActivity: CreateWorkoutActivity) {

    @Composable
    operator fun invoke() {
        // rememberNavController keeps one controller across recompositions, so navigation state is
        // not reset each time invoke recomposes.
        val navController = rememberNavController()
        WorkoutNavHost(
            navController = navController,
            closeActivity = CreateWorkoutCloseHandler(createWorkoutActivity),
            createNewWorkoutViewModel = createWorkoutActivity.viewModel,
            openAddOrReplaceExerciseInSuperSet = CreateWorkoutReplaceSuperSerieHandler(
                createWorkoutActivity
            ),
            openAddOrReplaceExercise = CreateWorkoutReplaceExerciseHandler(createWorkoutActivity),
            openShowExercise = CreateWorkoutOpenExerciseDetailHandler(createWorkoutActivity),
            saveWorkout = CreateWorkoutOpenSessionHandler(createWorkoutActivity),
            openReorderWorkout = CreateWorkoutOpenReorderableWorkoutHandler(
                createWorkoutActivity
            ),
            openReorderSuperSerie = CreateWorkoutOpenReorderableSuperSerieHandler(
                createWorkoutActivity
            ),
        )
    }
}
