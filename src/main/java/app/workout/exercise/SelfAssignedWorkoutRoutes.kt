/*
 * Declares the navigation routes of the self-assigned workout flow, each a NavRoute with a name
 * and, where needed, named arguments of string type.
 */
package app.workout.exercise

import app.navigation.NamedNavArg
import app.navigation.NavRoute
import androidx.navigation.NavType

object SelfAssignedWorkoutRoutes {

    val selfAssignedWorkoutListRoute = NavRoute(route = "selfAssingnedWorkoutList")

    /**
     * NavigateToWorkoutTemplate builds this route from the template id and a Boolean favorite
     * flag, in this argument order.
     */
    val selfAssignedWorkoutTemplateRoute = NavRoute(
        route = "selfAssignedWorkoutTemplate",
        navArgs = listOf(NamedNavArg(
                name = "workoutTemplateId",
                navType = NavType.StringType
            ),
            NamedNavArg(
                name = "workoutIsFavorite",
                navType = NavType.StringType
            )
        )
    )

    /**
     * Carries an exercise value and the template id it belongs to, both as strings.
     */
    val showDetailExerciseRoute = NavRoute(
        route = "showDetailExercise",
        navArgs = listOf(
            NamedNavArg(
                name = "exercise",
                navType = NavType.StringType
            ),
            NamedNavArg(
                name = "workoutTemplateId",
                navType = NavType.StringType
            )
        )
    )

    /**
     * Identifies an exercise by its id and title, both passed as strings.
     */
    val showHistoricalExerciseRoute = NavRoute(
        route = "ShowHistoricalExercise",
        navArgs = listOf(
            NamedNavArg(
                name = "idExercise",
                navType = NavType.StringType
            ),
            NamedNavArg(
                name = "titleExercise",
                navType = NavType.StringType
            )
        )
    )

}
