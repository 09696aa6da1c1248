/*
 * Applies a bulk action chosen in the workout list to the view model's items: the branch for the
 * action's type computes a new list on the IO dispatcher, that list replaces
 * viewModel.workoutItems, and processWorkout(false, false) is then called. Each branch starts from
 * the current items, so an action with no matching branch, or a super series request without a
 * pattern, leaves the list as it was yet still triggers processing.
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

class SeeWorkoutMultipleActions(
    private val cancellation: CancellationReasonExercise?,
    private val action : ActionsInWorkout,
    private val viewModel: SeeWorkoutViewModel,
    private val pattern : String?,
) {

    suspend fun invokeSuspend() {
        val listItems = withContext(Dispatchers.IO) {
            var tempListItems = viewModel.workoutItems
            when(action.action) {
                WorkoutAction.CANCEL_MULTIPLE -> {
                    // The cancellation reason is only passed here; validation below sends null.
                    tempListItems = viewModel.manager.updateExercisesState(
                        viewModel.workoutItems,
                        action.items,
                        StateExercise.CANCELED,
                        cancellation
                    )

                }
                WorkoutAction.VALIDATE_MULTIPLE -> {
                    tempListItems = viewModel.manager.updateExercisesState(
                        viewModel.workoutItems, action.items,
                        StateExercise.COMPLETED,
                        null
                    )
                }
                WorkoutAction.CREATE_SUPER_SERIES -> {
                    // Example: with two super series already in the list, format receives 3; with
                    // none, it receives 1.
                    pattern?.let {
                        // The new super serie is numbered after the ones already in the workout
                        val formattedString =
                            it.format(viewModel.workoutItems.count { element -> element is WorkoutSuperSerieItem } + 1)

                        // Only plain exercises are grouped; items of another type or class in the
                        // selection are dropped.
                        val listExercises = action.items.filter { element ->
                            element is WorkoutExerciseItem && element.type == WorkoutItemType.EXERCISE
                        }

                        tempListItems =
                            viewModel.manager.createSuperSerie(formattedString, listExercises, viewModel.workoutItems)
                    }
                }
                WorkoutAction.REORDER -> tempListItems = viewModel.manager.reorderItems(
                    action.items, viewModel.workoutItems
                )
                WorkoutAction.DELETE_MULTIPLE -> tempListItems = viewModel.workoutItems
                else -> {}
            }
            tempListItems
        }
        // Assigned on the caller's context after the IO block returns, so the view model's list is
        // only written outside that block.
        viewModel.workoutItems = listItems
        viewModel.processWorkout(false, false)
    }
}
