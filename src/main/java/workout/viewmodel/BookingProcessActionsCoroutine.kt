/*
 * Applies a bulk action from the workout list to the booking's items, then stores the resulting
 * list and saves the booking to cache. Cancel and validate change the state of the selected
 * exercises, create super series groups the selected plain exercises under a numbered name, and
 * reorder rearranges the items. Any other action, or a missing name template, keeps the list
 * unchanged.
 */
package workout.viewmodel

import app.ui.workoutlist.WorkoutAction
import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BookingWorkoutViewModel.processMultipleActions(
    reason: CancellationReasonExercise?,
    actions: ActionsInWorkout,
    messageSuperSerie: String?
) {
    // The new list is computed on the IO dispatcher, but workoutItems is assigned and the cache
    // written only after returning to the caller's context, so the save always sees the updated
    // list.
    val newList = withContext(Dispatchers.IO) {
        val currentList = workoutItems
        val newList = when (actions.action) {
            WorkoutAction.CANCEL_MULTIPLE -> {
                manager.updateExercisesState(
                    exercisesList = currentList,
                    selectedExercises = actions.items,
                    newState = StateExercise.CANCELED,
                    cancellationReason = reason
                )
            }

            WorkoutAction.VALIDATE_MULTIPLE -> {
                manager.updateExercisesState(
                    exercisesList = currentList,
                    selectedExercises = actions.items,
                    newState = StateExercise.COMPLETED,
                    cancellationReason = null
                )
            }

            WorkoutAction.CREATE_SUPER_SERIES -> {
                if (messageSuperSerie != null) {
                    // Numbering continues from the existing count: with two super series already
                    // in the list, the format argument is 3.
                    val currentSuperSeries = currentList.count { it is WorkoutSuperSerieItem }
                    val superSerieName = String.format(messageSuperSerie, currentSuperSeries + 1)

                    // Only selected items that are WorkoutExerciseItem with type EXERCISE go into
                    // the new super serie; other selected items are left out.
                    val supersetExercises = actions.items
                        .filterIsInstance<WorkoutExerciseItem>()
                        .filter { it.type == WorkoutItemType.EXERCISE }

                    manager.createSuperSerie(
                        superSerieName,
                        supersetExercises,
                        workoutItems
                    )
                } else currentList
            }

            WorkoutAction.REORDER -> {
                val listToReorder = actions.items
                manager.reorderItems(
                    listToReorder,
                    currentList
                )
            }

            else -> currentList
        }
        newList
    }
    workoutItems = newList
    saveBookingToCache()
}
