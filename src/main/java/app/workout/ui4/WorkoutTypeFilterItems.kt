/*
 * Draws one row of a lazy list that filters workouts by type. The row index picks a workout type
 * from the captured array. A switch row is shown for that type, checked when the current filter
 * already holds a type with the same id. Toggling the switch reports the type and its new checked
 * state, and a card surface is drawn under each row.
 */
package app.workout.ui4

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.zalnerix.common.entities.uimodel.workout.FilterConfigData
import com.zalnerix.common.entities.uimodel.workout.WorkoutType
import ui.components.CardSurface
import ui.components.SwitchRow

class WorkoutTypeFilterItems(
    private val items: Array<Any?>,
    private val filterConfig: FilterConfigData?,
    private val onTypeToggle: (type: WorkoutType, isSelected: Boolean) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, index: Int) {
        // Throws if the element at this index is not a WorkoutType.
        val type = items[index] as WorkoutType

        SwitchRow(
            modifier = Modifier.padding(start = 32.dp),
            label = stringResource(type.typeName),
            id = type.id,
            // Selected when the current filter already contains this workout type.
            checked = filterConfig?.filterSelected?.workoutType?.any {
                // Because of the comparison with true, a null filter, selection or type list
                // leaves the switch unchecked.
                it.id == type.id
            } == true,
            onToggled = { _, checked ->
                onTypeToggle(
                    type,
                    checked
                )
            }
        )
        // The card surface is drawn after the switch in every row, with its own horizontal
        // padding.
        CardSurface(
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}
