/*
 * Binds a fixed WorkoutType to a toggle callback, so each (Boolean, Int) event becomes
 * onToggle(type, enabled).
 */
package app.workout.ui4

import com.zalnerix.common.entities.uimodel.workout.WorkoutType

internal class WorkoutTypeToggleLambda(
    private val onToggle: (WorkoutType, Boolean) -> Unit,
    private val type: WorkoutType,
) : (Boolean, Int) -> Unit {
    override fun invoke(enabled: Boolean, index: Int) {
        // The index is dropped; only the stored type and the enabled flag are forwarded.
        onToggle(type, enabled)
    }
}
