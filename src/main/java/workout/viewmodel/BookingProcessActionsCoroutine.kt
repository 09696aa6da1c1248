package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Applies one bulk action to the current items, then persists the result to the booking cache.
 */
private suspend fun BookingWorkoutViewModel.processMultipleActions(
    reason: CancellationReasonExercise?,
    actions: ActionsInWorkout,
    messageSuperSerie: String?
) {
    val newList = withContext(Dispatchers.IO) {
        // Snapshot taken once so every branch works from the same list.
        val currentList = workoutItems
        val newList = when (actions.action) {
            WorkoutAction.CANCEL_MULTIPLE_EXERCISES -> {
                // The cancellation reason is passed only for cancel; complete always sends null.
                bookingManager.updateExercisesState(
                    exercisesList = currentList,
                    selectedExercises = actions.items,
                    newState = StateExercise.CANCELED,
                    cancellationReason = reason
                )
            }

            WorkoutAction.COMPLETE_MULTIPLE_EXERCISES -> {
                bookingManager.updateExercisesState(
                    exercisesList = currentList,
                    selectedExercises = actions.items,
                    newState = StateExercise.COMPLETED,
                    cancellationReason = null
                )
            }

            WorkoutAction.CREATE_SUPER_SERIE_BOOK -> {
                // Without a name template no super-serie is created and the list is returned
                // unchanged.
                if (messageSuperSerie != null) {
                    val currentSuperSeries = currentList.count { it is WorkoutSuperSerieItem }
                    // The new name is numbered one past the existing super-series; with two
                    // present it gets 3.
                    val superSerieName = String.format(messageSuperSerie, currentSuperSeries + 1)

                    // Only plain exercise items can join a super-serie; other selected items are
                    // dropped.
                    val supersetExercises = actions.items
                        .filterIsInstance<WorkoutExerciseItem>()
                        .filter { it.type == WorkoutItemType.EXERCISE }

                    bookingManager.createSuperSerie(
                        superSerieName = superSerieName,
                        exercisesSelected = supersetExercises,
                        currentWorkoutList = workoutItems
                    )
                } else currentList
            }

            WorkoutAction.REORDER_EXERCISES_BOOK -> {
                val listToReorder = actions.items
                bookingManager.reorderItems(
                    listToReorder = listToReorder,
                    allWorkoutItems = currentList
                )
            }

            else -> currentList
        }
        newList
    }
    workoutItems = newList
    // Runs after the assignment so the cache holds the updated list.
    saveBookingToCache()
}
