/*
 * Lazy-list item content that renders one fitness objective's routines under the objective's name.
 * A clicked routine is mapped back to its position in entry.value with indexOf. That call gives -1
 * for an item not in the list and the first position when there are duplicates.
 */
package app.workout.ui4

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zalnerix.common.entities.uimodel.workout.FitnessObjective
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListItem
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedRoutine

internal class ObjectiveRoutinesItem(
    private val entry: Map.Entry<FitnessObjective, ArrayList<SelfAssignedRoutine>>,
    private val onIndexClick: (Int) -> Unit
) : (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The click lambda is remembered with entry and onIndexClick as keys, so it is rebuilt
        // only when either one changes.
        return RoutinesByObjectiveList(
            title = entry.key.name,
            routines = entry.value,
            onWorkoutClick = remember(entry, onIndexClick) { { item: SelfAssignedListItem -> onIndexClick(entry.value.indexOf(item)) } },
        )
    }
}
