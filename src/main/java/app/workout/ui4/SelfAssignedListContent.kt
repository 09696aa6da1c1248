/*
 * Shows self-assigned routines by passing the title, items and click callback unchanged to
 * RoutinesByObjectiveList.
 */
package app.workout.ui4

import androidx.compose.runtime.Composable
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListItem

@Composable
fun SelfAssignedListContent(
    title: String,
    items: List<SelfAssignedListItem>,
    onItemClick: (SelfAssignedListItem) -> Unit
) = RoutinesByObjectiveList(title, items, onItemClick)
