/*
 * Applies a multi-item workout action to the view model's item list on the IO dispatcher, then has
 * the view model reprocess the workout. Superseries creation and reorder are handed to the manager
 * along with the current list. Every other action leaves the list unchanged, and so does
 * superseries creation when titleFormat is null.
 */
package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.workoutlist.WorkoutAction

/**
 * Coroutine of CreateNewWorkoutViewModel.processMultipleActions.
 * Applies the action to the workout items on the IO dispatcher, then processes the workout.
 */
internal suspend fun processMultipleActionsCoroutine(
    viewModel: CreateNewWorkoutViewModel,
    uiState: ActionsInWorkout,
    titleFormat: String?
) {
    viewModel.workoutItems = withContext(Dispatchers.IO) {
        when (uiState.action) {
            WorkoutAction.CREATE_SUPER_SERIES -> {
                titleFormat?.let { titleFormat ->
                    viewModel.manager.createSuperSerie(
                        superSerieTitle = titleFormat.format(
                            viewModel.workoutItems.count {
                                // The title number is the count of existing superseries plus one;
                                // with two already present, the format receives 3.
                                it is WorkoutSuperSerieItem
                            } + 1
                        ),
                        uiState.items.filter {
                            // Only selected exercise items of type EXERCISE go into the new
                            // superseries, and any other selected items are left out.
                            it is WorkoutExerciseItem && it.type == WorkoutItemType.EXERCISE
                        },
                        viewModel.workoutItems
                    )
                } ?: viewModel.workoutItems
            }
            WorkoutAction.REORDER -> {
                viewModel.manager.reorderItems(uiState.items, viewModel.workoutItems)
            }
            else -> viewModel.workoutItems
        }
    }
    // This runs after workoutItems is reassigned, so processing sees the updated list.
    viewModel.processWorkout(false, false)
}
