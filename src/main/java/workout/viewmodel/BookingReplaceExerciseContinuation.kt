/*
 * Replaces an exercise in the booking's workout items through manager on the IO dispatcher, then
 * saves the booking to cache. workoutItems is reassigned before saveBookingToCache runs.
 */
package workout.viewmodel

import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BookingWorkoutViewModel.replaceExercise(
    exercise: WorkoutExerciseItem,
    exerciseBankItem: ExerciseBankItem
) {
    workoutItems = withContext(Dispatchers.IO) {
        manager.replaceExercise(exercise, exerciseBankItem, workoutItems)
    }
    saveBookingToCache()
}
