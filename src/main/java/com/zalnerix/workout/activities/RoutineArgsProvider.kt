/*
 * Supplies Koin parameters for SeeWorkoutActivity's view model: the workoutId from its
 * RoutineArgs, which are parsed from the intent extras on first access.
 */
package com.zalnerix.workout.activities

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class RoutineArgsProvider(
    private val activity: SeeWorkoutActivity,
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder =
        parametersOf(activity.routineViewModel.value.workoutId)

}
