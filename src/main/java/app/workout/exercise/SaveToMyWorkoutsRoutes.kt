/*
 * Holds the single route, declared without arguments, for the save-to-my-workouts screen.
 */
package app.workout.exercise

import app.navigation.NavRoute

object SaveToMyWorkoutsRoutes {
    val saveToMyWorkoutsRoute = NavRoute("saveToMyWorkoutsScreen")
}
