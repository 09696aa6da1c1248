/*
 * Click callback that passes the captured routine's id to onClick, which accepts a nullable Int.
 */
package app.workout.ui4

import com.zalnerix.common.entities.uimodel.workout.SelfAssignedRoutine

private class RoutineIdClickHandler(
    val onClick: (Int?) -> Unit,
    private val routine: SelfAssignedRoutine,
) : () -> Unit {
    override fun invoke() {
        onClick(routine.id)
    }
}
