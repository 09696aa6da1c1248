/*
 * Renders one row of a workout list by index and picks the composable from the item's runtime
 * type. A block becomes an EditParameterItem, an exercise becomes an ExerciseItem with a
 * series-count description, and a super series becomes a SuperSerieItem whose body lists its
 * exercises. The optional selection drives the locking, highlight and drag flags. An item counts
 * as selected when any selected item has the same order value. For each row, the constructor
 * callbacks are passed together with that row's item into action objects.
 */
package app.workout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.workoutlist.WorkoutAction
import app.editparameters2.EditParameterItem
import app.editparameters2.ExerciseItem
import app.editparameters2.SuperSerieItem
import app.ui.workoutlist.WorkoutActionsProvider
import app.workout.utils.exerciseSummary
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import workout.viewmodel.ActionsInWorkout

internal class WorkoutItemRow(
    val items: List<WorkoutItem>,
    val selection: ActionsInWorkout?,
    val settings: RegionalConfigurationDataSettings?,
    val flags: Int,
    val onItemClick: (WorkoutActionsProvider) -> Unit,
    val onItemEdit: (WorkoutItem) -> Unit,
    val onSeriesDelete: (WorkoutItem) -> Unit,
    val onStateClick: (WorkoutExerciseItem, WorkoutSuperSerieItem?) -> Unit
) {
    @Composable
    operator fun invoke(index: Int) {
        // index must lie in 0 until items.size; otherwise the list access throws
        // IndexOutOfBoundsException.
        val item = items[index]
        // There is no else branch, so an item of any other WorkoutItem type emits nothing.
        when (item) {
            is WorkoutBlockItem -> {
                val order = item.order
                val blockName = item.name ?: ""
                // With no selection, the block is unlocked, not editable and unmarked. Any
                // selection locks it, and it becomes editable only when the action is
                // DELETE_MULTIPLE.
                EditParameterItem(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    locked = selection != null,
                    editable = selection?.action == WorkoutAction.DELETE_MULTIPLE,
                    showIcon = selection?.items?.any { it.order == order } ?: false,
                    onClickMenuActions = BlockSelectAction(onItemClick, item),
                    onLongClick = ItemClickAction(onItemEdit, item),
                    onClick = ItemSelectAction(onSeriesDelete, item),
                    name = blockName,
                )
            }
            is WorkoutExerciseItem -> {
                val d = exerciseSummary(item, settings)
                val title       = item.title ?: ""
                // A null thumbnail falls back to a fixed placeholder image string.
                val image       = item.imageThumbnail ?: "https://images.example/tasks/no-photo.jpg"
                // The template inserts the separator before formatting. With 3 series and d = "10
                // reps", the pattern is "%s  |  %s", giving the plural series text, a bar and "10
                // reps". With a blank d, the pattern is "%s  %s", and trim() below removes the
                // trailing spaces. A count of 0 or 1 uses the singular resource.
                val description = String.format(
                    "%s ${if (!d.isBlank()) " | " else ""} %s",
                    stringResource(if (item.series.size <= 1) R.string.txt_series_singular_label else R.string.txt_series_plural_label, item.series.size), d,
                )
                // Both enabled flags are true exactly while a selection exists, and highlighting
                // uses the same order match as blocks.
                ExerciseItem(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    primaryEnabled = selection != null,
                    secondaryEnabled = selection != null,
                    isHighlighted = selection?.items?.any { it.order == item.order } ?: false,
                    photo = image,
                    name = title,
                    specifications = description.trim(),
                    onClickMenuActions = { onItemClick(WorkoutActionsProvider.ExerciseItem(item)) },
                    primaryAction = ItemSelectAction(onSeriesDelete, item),
                    fallbackAction = SuperSerieSelectAction(onStateClick, item),
                    exercise = item.state,
                )
            }
            is WorkoutSuperSerieItem -> {
                val name      = item.name ?: ""
                val series       = item.numberOfSeries
                val time     = item.restTime
                // isSelecting follows any selection, but isDragging is also false while the
                // selection's action is CREATE_SUPER_SERIES. The content lambda reuses this row's
                // settings, selection and callbacks for the nested exercise list.
                SuperSerieItem(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    isSelecting = selection != null,
                    isDragging = selection != null && selection.action != WorkoutAction.CREATE_SUPER_SERIES,
                    isSelected = selection?.items?.any { it.order == item.order } ?: false,
                    onUpdate = EditSuperSerieAction(onItemEdit, item),
                    onDelete = OpenSuperSerieMenuAction(onItemClick, item),
                    onSuperSerieEdit = ItemInvokeAction(onSeriesDelete, item),
                    name = name,
                    sets = series,
                    timeInBetween = time,
                    exerciseCount = item.exercises.size,
                    content = { SuperSerieExercisesContent(item, settings, selection, onStateClick, onSeriesDelete, onItemClick) },
                )
            }
        }
    }
}
