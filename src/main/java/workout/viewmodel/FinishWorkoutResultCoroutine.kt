/*
 * Sends workoutName and the items, as an ArrayList, to finishBookingWorkout, with every other
 * argument null.
 */
package workout.viewmodel

internal suspend fun CreateNewWorkoutViewModel.finishWorkoutResult() =
    workoutRepository.finishBookingWorkout(null, workoutName, null, null, null, null, manager.toArrayList(workoutItems))
