package com.zalnerix.workout.activities

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import app.workout.exercise.WorkoutNavHost

/**
 * Hosts the workout creation navigation graph, routing every screen callback back to the owning
 * activity through a dedicated handler object.
 */
internal class CreateWorkoutContent(private val createWorkoutActivity: CreateWorkoutActivity) {

    @Composable
    operator fun invoke() {
        // The nav controller is remembered, so it keeps its back stack across recompositions of
        // this content.
        val navController = rememberNavController()
        // Each handler wraps the same activity, so every action it opens is launched from, or
        // closes, that activity.
        WorkoutNavHost(
            navController = navController,
            onClose = CreateWorkoutCloseHandler(createWorkoutActivity),
            workoutViewModel = createWorkoutActivity.viewModel,
            openExercisesToReplaceInSuperSerie = CreateWorkoutReplaceSuperSerieHandler(
                createWorkoutActivity
            ),
            openExercisesToReplace = CreateWorkoutReplaceExerciseHandler(createWorkoutActivity),
            openDetailExerciseAction = CreateWorkoutOpenExerciseDetailHandler(createWorkoutActivity),
            openSession = CreateWorkoutOpenSessionHandler(createWorkoutActivity),
            openReorderableWorkoutActivity = CreateWorkoutOpenReorderableWorkoutHandler(
                createWorkoutActivity
            ),
            openReorderableSuperSerieActivity = CreateWorkoutOpenReorderableSuperSerieHandler(
                createWorkoutActivity
            ),
        )
    }
}
