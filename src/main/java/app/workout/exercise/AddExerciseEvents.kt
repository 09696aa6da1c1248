/*
 * Defines the add-or-replace exercise routes: a list route declared without arguments, and a
 * details route taking one string argument, exerciseToDetails.
 */
package app.workout.exercise

import app.navigation.NamedNavArg
import app.navigation.NavRoute
import androidx.navigation.NavType

object AddExerciseEvents {
    val addOrReplaceExerciseListEvent = NavRoute("addOrReplaceExerciseList")
    val addOrReplaceExerciseDetailsEvent =
        NavRoute("addOrReplaceExerciseDetails", 
            listOf(
                NamedNavArg("exerciseToDetails", NavType.StringType)
            ))
}
