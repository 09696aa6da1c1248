/*
 * Adds bank exercises on the IO dispatcher, replaces workoutItems with the result, then saves the
 * booking to cache.
 */
package workout.viewmodel

import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BookingWorkoutViewModel.addExercise(exercises: List<ExerciseBankItem>) {
    workoutItems = withContext(Dispatchers.IO) { addExerciseLoad(exercises) }
    saveBookingToCache()
}
