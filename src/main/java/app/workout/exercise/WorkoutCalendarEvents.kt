/*
 * Holds the navigation routes of the workout calendar flow, each a route name plus its
 * string-typed arguments.
 */
package app.workout.exercise

import androidx.navigation.NavType
import app.navigation.NamedNavArg
import app.navigation.NavRoute

object WorkoutCalendarEvents {
    val workoutDetailsInCalendar = NavRoute(
        route = "workoutDetailsInCalendar"
    )

    /**
     * AssignWorkoutAction passes the whole exercise to this route's buildRoute, and it travels as
     * the single string argument.
     */
    val workoutExerciseDetailsInCalendar = NavRoute(
        route = "workoutExerciseDetailsInCalendar",
        navArgs = listOf(NamedNavArg("exerciseValidated", NavType.StringType))
    )

    /**
     * These argument names match the ones ExerciseDetailRoute reads back.
     */
    val historicalExerciseInCalendar = NavRoute(
        route = "historicalExerciseInCalendar",
        navArgs = listOf(NamedNavArg("idExercise", NavType.StringType),NamedNavArg("titleExercise", NavType.StringType))
    )
}
