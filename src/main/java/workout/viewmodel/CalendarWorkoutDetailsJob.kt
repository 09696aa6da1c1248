/*
 * Fetches the calendar details for the view model's workoutId from its repository.
 */
package workout.viewmodel

internal suspend fun WorkoutDetailsInCalendarViewModel.loadWorkoutDetails() =
    workoutV2Repository.getWorkoutDetailsInCalendar(workoutId)
