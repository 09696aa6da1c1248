package app.workout.ui4

import workout.viewmodel.SelfAssignedDetailExerciseViewModel

/**
 * Bottom bar click handler that starts an assignment; each tap calls assignWorkout again.
 */
internal class AssignWorkoutAction(
    private val viewModel: SelfAssignedDetailExerciseViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.assignWorkout()
    }
}
