/*
 * Holds the one route that registers the booking workout screen.
 */
package app.workout.exercise

import app.navigation.NavRoute

object BookingWorkoutRoutes {
    val bookingWorkoutScreenRoute = NavRoute(route = "bookingWorkoutScreen")
}
