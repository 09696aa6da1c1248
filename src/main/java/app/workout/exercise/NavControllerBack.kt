package app.workout.exercise

import androidx.navigation.NavController

/**
 * Goes back one screen of the workout's navigation graph; false when the graph's first screen is
 * showing, so the caller closes the activity instead.
 */
fun NavController.canPop(): Boolean = previousBackStackEntry != null && popBackStack()
