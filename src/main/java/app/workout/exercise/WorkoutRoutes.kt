/*
 * Route definitions for the workout flow: each NavRoute pairs a base route name with named,
 * string-typed navigation arguments.
 */
package app.workout.exercise

import androidx.navigation.NavType
import app.navigation.NamedNavArg
import app.navigation.NavRoute

object WorkoutRoutes {
    val detailExerciseEditRoute = NavRoute(
        route = "detailExerciseEdit",
        navArgs = listOf(
            NamedNavArg(name = "exercise", navType = NavType.StringType),
        )
    )

    /**
     * These names match the keys ExerciseDetailScreenRoute reads from its entry, so renaming one
     * side needs the other changed too.
     */
    val showHistoricalExerciseRoute = NavRoute(
        route = "showHistoricalExercise",
        navArgs = listOf(
            NamedNavArg(name = "idExercise", navType = NavType.StringType),
            NamedNavArg(name = "titleExercise", navType = NavType.StringType),
        )
    )

    /**
     * Declared as a string although NavigateToTimeControl passes a TimeValue to buildRoute.
     */
    val showTimeControlRoute = NavRoute(
        route = "showTimeControl",
        navArgs = listOf(
            NamedNavArg(name = "restTime", navType = NavType.StringType),
        )
    )
}
