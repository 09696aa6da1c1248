package workout.viewmodel

/**
 * Runs on the caller's dispatcher; finishWorkout wraps it in Dispatchers.IO.
 */
internal suspend fun CreateNewWorkoutViewModel.finishWorkoutResult() =
    workoutRepository.finishWorkout(workoutName, manager.toArrayList(workoutItems))
