/*
 * Holds the single route, declared without arguments, for the see-workout screen.
 */
package app.workout.exercise

import app.navigation.NavRoute

object SeeWorkoutRoutes {
    val seeWorkoutRoute = NavRoute("seeWorkoutScreen")
}
