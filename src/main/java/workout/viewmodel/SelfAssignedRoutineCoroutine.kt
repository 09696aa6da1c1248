package workout.viewmodel

/**
 * Coroutine of SelfAssignedWorkoutsViewModel.requestSelfAssignedWorkouts.
 * Returns the repository's result.
 */
internal suspend fun selfAssignedRoutineCoroutine(
    owner: SelfAssignedWorkoutsViewModel
) = owner.workoutRepository.getSelfAssignedRoutineList()
