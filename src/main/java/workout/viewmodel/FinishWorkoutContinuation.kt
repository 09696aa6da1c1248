/*
 * Finishes a booked workout. It shows a loading state, then on the IO dispatcher clears the stored
 * ids from every exercise, super-serie and block in workoutItems. It sends that list to
 * workoutRepository.finishBookingWorkout. On success it drops the cached booking and passes the
 * returned string to onResult; any other result publishes an error-only state.
 */
package workout.viewmodel

import app.common.result.Resource
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BookingWorkoutViewModel.finishWorkout(onResult: (String) -> Unit, scheduleId: Int?) {
    // Replacing the whole state object resets every other field to its constructor default while
    // loading.
    stateFlow.value = BookingWorkoutViewModel.StateBookingWorkoutUI(loading = true)
    val result = withContext(Dispatchers.IO) {
        // Clear the ids so the finished workout is stored as new items
        workoutItems = workoutItems.map {
            when (it) {
                is WorkoutExerciseItem -> {
                    it.apply {
                        id = null
                        idWorkoutSuperSerie = null
                        // Series refer back to their exercise, so that link is cleared as well.
                        series.forEach { serie ->
                            serie.idWorkoutExercise = null
                        }
                    }
                }

                is WorkoutSuperSerieItem -> {
                    it.apply {
                        id = null
                        exercises.forEach { exercise ->
                            exercise.id = null
                            // Exercises inside a super-serie lose both their own id and their link
                            // to the super-serie.
                            exercise.idWorkoutSuperSerie = null
                            exercise.series.forEach { serie ->
                                serie.idWorkoutExercise = null
                            }
                        }
                    }
                }

                is WorkoutBlockItem -> {
                    it.apply {
                        id = null
                    }
                }

                else -> it
            }
        }

        // Only the name from basicData is sent; every other workout field goes as null.
        workoutRepository.finishBookingWorkout(
            workoutId = null, workoutDescription = basicData.name, objective = null, workoutDuration = null,
            equipmentType = null, workoutRpe = null, workoutBlocks = workoutItems
        )
    }
    if (result is Resource.Success) {
        // The cached booking is removed only on success; after a failure the ids in workoutItems
        // remain cleared.
        removeCachedBooking()
        onResult.invoke(result.data)
    } else {
        stateFlow.value = BookingWorkoutViewModel.StateBookingWorkoutUI(responseError = true)
    }
}
