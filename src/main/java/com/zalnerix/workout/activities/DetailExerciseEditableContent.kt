/*
 * Reads the selected exercise and a create-action flag from the activity's intent extras. It
 * passes them, with a remembered NavController and a close handler, into ExerciseWorkoutNavGraph.
 */
package com.zalnerix.workout.activities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController

import app.workout.exercise.ExerciseWorkoutNavGraph

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

internal class DetailExerciseEditableContent(private val detailExerciseActivity: DetailExerciseEditableActivity) {

    @Composable
    operator fun invoke() {
        // The exercise extra is required; the non-null assertion throws if the extras or the
        // parcel are absent.
        val exerciseSelected =
            detailExerciseActivity.intent.extras
                ?.getParcelable<WorkoutExerciseItem>("EXERCISE_SELECTED_KEY")!!

        // Missing extras count as not a create action, so the graph is left unlocked.
        val isCreateAction =
            detailExerciseActivity.intent.extras?.getBoolean("IS_CREATE_ACTION_KEY", false) ?: false

        val navController = rememberNavController()
        val exerciseSelectedHandler =
            remember(detailExerciseActivity) { ExerciseSelectedHandler(detailExerciseActivity) }
        ExerciseWorkoutNavGraph(
            navController = navController,
            exercise = exerciseSelected,
            closeActivity = exerciseSelectedHandler,
            isLocked = isCreateAction,
        )
    }
}
