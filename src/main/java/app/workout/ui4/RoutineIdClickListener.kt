/*
 * Turns a list-item click into an id callback by casting the item to SelfAssignedRoutine; other
 * item types throw ClassCastException.
 */
package app.workout.ui4

import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListItem
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedRoutine

class RoutineIdClickListener(
    val onIdSelected: (Int) -> Unit
) : Function1<SelfAssignedListItem, Unit> {
    override fun invoke(item: SelfAssignedListItem) {
        val id = (item as SelfAssignedRoutine).id
        onIdSelected(id)
    }

}
