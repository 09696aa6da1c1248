/*
 * Binds one exercise bank item to a selection callback as a no-argument click handler.
 */
package app.workout.ui4

import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem

class ExerciseBankItemClick(
    private val onSelect: (exercise: ExerciseBankItem) -> Unit,
    private val item: ExerciseBankItem
) : () -> Unit {
    override fun invoke() {
        onSelect(item)
    }
}
