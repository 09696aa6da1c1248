/*
 * Handles a tap on a workout series. The series is wrapped as SeriesItem when the exercise is part
 * of a superseries, and as SeriesSummaryItem otherwise. The wrapped series is stored in the shared
 * selectedSeries state, and then DetailExpandSheetCoroutine is launched on the given scope. When
 * the sheet state is null, only the selection changes.
 */
package app.workout.ui4

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.workoutlist.WorkoutActionsProvider
import androidx.compose.material.ModalBottomSheetState

class SeriesSelectListener(
    val item: WorkoutExerciseItem,
    val scope: CoroutineScope,
    val selectedSeries: MutableState<WorkoutActionsProvider?>,
    val sheetState: ModalBottomSheetState?
): (WorkoutSeries) -> Unit {
    override fun invoke(serie: WorkoutSeries) {
        (if (item.type == WorkoutItemType.EXERCISE_IN_SUPERSERIE) {
            WorkoutActionsProvider.SeriesItem(serie)
        } else {
            WorkoutActionsProvider.SeriesSummaryItem(serie)
        }).also { selectedSeries.value = it }
        scope.launch { sheetState?.let { DetailExpandSheetCoroutine(it) } }
    }
}
