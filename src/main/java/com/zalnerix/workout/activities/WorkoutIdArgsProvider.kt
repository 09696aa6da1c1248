/*
 * Supplies the Koin parameter for the save-session view model: the workoutId string extra. The !!
 * throws NullPointerException when the extras or the key is missing.
 */
package com.zalnerix.workout.activities

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class WorkoutIdArgsProvider(
    private val activity: SaveWorkoutSessionActivity,
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder =
        parametersOf(activity.intent.extras?.getString("workoutId")!!)

}
