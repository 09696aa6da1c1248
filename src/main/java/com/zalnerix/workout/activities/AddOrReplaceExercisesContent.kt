/*
 * Builds the exercise bank navigation for the add-or-replace activity. It wires the back and
 * selection callbacks to that activity and passes on the replacement filter taken from the launch
 * extras.
 */
package com.zalnerix.workout.activities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import app.support.ExerciseBankFilter
import app.workout.exercise.setupExerciseBankNavGraph

@Composable
fun AddOrReplaceExercisesContent(activity: AddOrReplaceWorkoutExercisesActivity) {
    val navController = rememberNavController()
    // Bundle.getInt gives 0 for a missing key, so the filter is null only when the intent carries
    // no extras at all.
    val extras = activity.intent.extras
    // An unknown type code falls back to strength exercises
    val replaceExerciseFilter = extras?.getInt("REPLACE_EXERCISE_WITH_TYPE")
        ?.let { type ->
            try {
                ExerciseBankFilter.values().first { it.id == type }
            } catch (ex: Exception) {
                ExerciseBankFilter.STRENGTH
            }
        }
    // remember, keyed on the activity, keeps the same callback objects across recompositions.
    val onBack = remember(activity) { FinishAddExercisesAction(activity) }
    val onExercisesSelected = remember(activity) { AddExercisesResultAction(activity) }
    setupExerciseBankNavGraph(
        navController,
        onBack,
        replaceExerciseFilter,
        onExercisesSelected,
    )

}
