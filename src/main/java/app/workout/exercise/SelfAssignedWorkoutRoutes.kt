package app.workout.exercise

import app.navigation.NamedNavArg
import app.navigation.NavRoute
import app.bridge.g0

object SelfAssignedWorkoutRoutes {

    /**
     * This name string is the route pattern other screens navigate to; spelled as it stands, so
     * any reference must match exactly.
     */
    val selfAssignedWorkoutListRoute = NavRoute(name = "selfAssingnedWorkoutList")

    /**
     * The argument order must match the array order in NavigateToWorkoutTemplate: template id
     * first, then the favourite flag.
     */
    val selfAssignedWorkoutTemplateRoute = NavRoute(
        name = "selfAssignedWorkoutTemplate",
        navArgs = listOf(NamedNavArg<String?>(
                name = "workoutTemplateId",
                navType = g0.k
            ),
            NamedNavArg<Boolean?>(
                name = "workoutIsFavorite",
                navType = g0.k
            )
        )
    )

    val showDetailExerciseRoute = NavRoute(
        name = "showDetailExercise",
        navArgs = listOf(
            NamedNavArg<String?>(
                name = "exercise",
                navType = g0.k
            ),
            NamedNavArg<String?>(
                name = "workoutTemplateId",
                navType = g0.k
            )
        )
    )

    /**
     * Route name starts with an upper-case letter, unlike the others; navigation must use this
     * exact spelling.
     */
    val showHistoricalExerciseRoute = NavRoute(
        name = "ShowHistoricalExercise",
        navArgs = listOf(
            NamedNavArg<String>(
                name = "idExercise",
                navType = g0.k
            ),
            NamedNavArg<String?>(
                name = "titleExercise",
                navType = g0.k
            )
        )
    )

}
