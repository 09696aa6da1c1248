/*
 * Emits a workout's rows into the caller's LazyListScope: two fixed items for the top bar and the
 * header, then one item per entry of items. Selection mode depends only on itemActions. When it is
 * non-null, top-level rows show a checkbox matched by order, and taps go to onCardClick; otherwise
 * taps go to onEditItem. Each row's menu button passes a WorkoutActionsProvider wrapping its
 * element to onExpandChanged. Top-level and nested exercise rows share stateText and WorkoutRow.
 */
package app.workout.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.proyecto.zapopanalcubo.R
import androidx.compose.ui.unit.dp
import app.ui.workoutlist.WorkoutActionsProvider
import favorites.FavoriteItem
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import ui.components.AppToolbar
import ui.components.AppToolbarData
import ui.components.WorkoutInfoHeader
import ui.components.WorkoutInfoHeaderData
import ui.theme.bodyTextStyle
import ui.theme.headerTextStyle
import workout.viewmodel.ActionsInWorkout
import workout.viewmodel.BasicDataWorkout

/**
 * The rows of a workout: its top bar and header, then every block, exercise and super series (with
 * its exercises) in order. While a multiple action is chosen, tapping a row selects it; otherwise
 * each row's "⋮" opens that element's options, a block or super series title opens its edit
 * dialog, and an exercise inside a super series opens its details.
 */
fun LazyListScope.WorkoutListContent(
    settings: RegionalConfigurationDataSettings,
    toolbarText: String,
    subtitle: String?,
    isEditable: Boolean,
    items: List<WorkoutItem>,
    itemActions: ActionsInWorkout?,
    exerciseActions: BasicDataWorkout?,
    onCardClick: (WorkoutItem) -> Unit,
    onEditItem: (WorkoutItem) -> Unit,
    onSuperSerieClick: (WorkoutExerciseItem, WorkoutSuperSerieItem) -> Unit,
    onFinish: () -> Unit,
    onExpandChanged: (WorkoutActionsProvider) -> Unit,
    onFavoriteChanged: ((Boolean) -> Unit)?,
    expandedState: MutableState<Boolean>,
) {
    item {
        // The favourite toggle appears only when the list is not editable, exercise data is
        // present and no multiple action is running; any other combination leaves the bar without
        // actions.
        AppToolbar(
            AppToolbarData(
                title = toolbarText,
                showNavigationIcon = true,
                onNavigationClick = onFinish,
                actions = if (!isEditable && exerciseActions != null && itemActions == null) {
                    { FavoriteToggleContent(expandedState, onFavoriteChanged, FavoriteItem(exerciseActions.isFavorite)) }
                } else null
            )
        )
    }
    item {
        // With exercise data, the header shows its name and description; otherwise a plain title
        // shows subtitle, falling back to the toolbar text when subtitle is null.
        if (exerciseActions != null) {
            WorkoutInfoHeader(WorkoutInfoHeaderData(exerciseActions.name, exerciseActions.description))
        } else {
            Text(subtitle ?: toolbarText, modifier = Modifier.padding(16.dp), style = headerTextStyle())
        }
    }
    // selected stays null outside selection mode, which hides the checkbox; inside it, a row is
    // checked when any chosen item has the same order, so items sharing an order are checked
    // together.
    items(items) { item ->
        val selected = itemActions?.items?.any { it.order == item.order }
        val onClick: () -> Unit = { if (itemActions != null) onCardClick(item) else onEditItem(item) }
        // Any other WorkoutItem subtype draws nothing but still takes an empty slot in the list.
        when (item) {
            is WorkoutBlockItem ->
                WorkoutRow(item.name.orEmpty(), null, selected, onClick) { onExpandChanged(WorkoutActionsProvider.BlockItem(item)) }
            is WorkoutExerciseItem ->
                WorkoutRow(item.name.orEmpty(), stateText(item), selected, onClick) { onExpandChanged(WorkoutActionsProvider.ExerciseItem(item)) }
            is WorkoutSuperSerieItem -> Column {
                WorkoutRow(item.name.orEmpty(), null, selected, onClick) { onExpandChanged(WorkoutActionsProvider.SuperSerieRow(item)) }
                // Nested exercise rows pass null for selected, so they never show a checkbox, and
                // a tap always goes to onSuperSerieClick with the parent, even while selecting;
                // the two leading spaces indent their titles.
                item.exercises.forEach { exercise ->
                    WorkoutRow("  " + exercise.name.orEmpty(), stateText(exercise), null, { onSuperSerieClick(exercise, item) }) {
                        onExpandChanged(WorkoutActionsProvider.ExerciseInSuperSerieRow(exercise, item))
                    }
                }
            }
            else -> Unit
        }
    }
}

/**
 * Only completed and cancelled exercises get a mark; every other state yields null, so WorkoutRow
 * draws no state text.
 */
private fun stateText(exercise: WorkoutExerciseItem): String? = when (exercise.state) {
    StateExercise.COMPLETED -> "✓"
    StateExercise.CANCELED -> "✗"
    else -> null
}

/** One row: a selection mark while selecting, the title, the exercise's state, and the options button. */
@Composable
private fun WorkoutRow(title: String, state: String?, selected: Boolean?, onClick: () -> Unit, onMenu: () -> Unit) {
    // clickable comes before padding, so the padded area is tappable too; the menu button takes
    // its own clicks through onMenu.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (selected != null) Text(if (selected) "☑ " else "☐ ", style = bodyTextStyle())
        // weight(1f) gives the title the leftover width, pushing the state mark and the menu
        // button to the row's end.
        Text(title, modifier = Modifier.weight(1f), style = bodyTextStyle())
        if (state != null) Text(state, color = colorResource(R.color.gray))
        IconButton(onClick = onMenu) { Text("⋮") }
    }
}
