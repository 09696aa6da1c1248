/*
 * Wraps a view model in a no-argument callable that, when invoked, builds and runs a fresh
 * SelfAssignedWorkoutAction for it.
 */
package app.workout.ui4

import workout.viewmodel.SelfAssignedDetailExerciseViewModel
import workout.viewmodel.SelfAssignedWorkoutAction

internal class AssignWorkoutAction(
    private val viewModel: SelfAssignedDetailExerciseViewModel
) : () -> Unit {
    override fun invoke() {
        SelfAssignedWorkoutAction(viewModel)()
    }
}
