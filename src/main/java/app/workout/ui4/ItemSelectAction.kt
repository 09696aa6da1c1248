/*
 * Click handler that first sets isVisible to false and then passes the view model's exercise to
 * onItemSelected, read at the moment of the click.
 */
package app.workout.ui4

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import workout.viewmodel.DetailExerciseEditableViewModel

class ItemSelectAction(
    private val isVisible: MutableState<Boolean>,
    private val viewModel: DetailExerciseEditableViewModel,
    private val onItemSelected: (WorkoutExerciseItem) -> Unit,
) : () -> Unit {
    override fun invoke() {
        isVisible.value = false
        onItemSelected(viewModel.exercise)
    }
}
