/*
 * Binds one exercise bank item to a click handler so it can be passed as a no-argument callback.
 */
package app.workout.ui4

import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem

internal class ExerciseBankItemClickAction(
    private val onItemClick: (ExerciseBankItem) -> Unit,
    private val item: ExerciseBankItem,
) : () -> Unit {
    override fun invoke() {
        onItemClick(item)
    }
}
