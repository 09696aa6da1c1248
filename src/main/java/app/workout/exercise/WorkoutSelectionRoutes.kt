package app.workout.exercise

import app.navigation.NavRoute

object WorkoutSelectionRoutes {
    val selectPreferNewTrainingRoute = NavRoute(name = "selectPreferNewTraining")
    val newWorkoutRoute = NavRoute(name = "newWorkout")
}
