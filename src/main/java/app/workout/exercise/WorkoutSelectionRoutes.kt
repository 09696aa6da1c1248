/*
 * Names the two workout-selection routes that RestoreStateNavOptions and
 * NavigateToWorkoutListAction navigate between.
 */
package app.workout.exercise

import app.navigation.NavRoute

object WorkoutSelectionRoutes {
    val selectPreferNewTrainingRoute = NavRoute(route = "selectPreferNewTraining")
    val newWorkoutRoute = NavRoute(route = "newWorkout")
}
