/*
 * Renders one fitness-objective row of the filter list: an indented switch for objectives[index],
 * followed by a horizontally padded card surface.
 */
package app.workout.ui4

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalnerix.common.entities.uimodel.workout.FilterConfigData
import com.zalnerix.common.entities.uimodel.workout.FitnessObjective
import ui.components.CardSurface
import ui.components.SwitchRow

@Composable
internal fun LazyItemScope.ObjectiveItemContent(
    objectives: List<FitnessObjective>,
    filterConfig: FilterConfigData,
    onObjectiveToggled: (Int, Boolean) -> Unit,
    index: Int
) {
    val objective = objectives[index]
    // The switch is checked when the objective's id appears among the selected objective ids. A
    // null name shows as an empty label. The objective's id and onObjectiveToggled are handed to
    // SwitchRow unchanged.
    SwitchRow(
        modifier = Modifier.padding(start = 32.dp),
        label = objective.name.orEmpty(),
        id = objective.id,
        checked = filterConfig.filterSelected.objectiveRoutineSelected.any { id ->
            id == objective.id
        },
        onToggled = onObjectiveToggled
    )
    CardSurface(modifier = Modifier.padding(horizontal = 16.dp))
}
