/*
 * Adapts a selection toggle to the callback's pair form by pairing the new selected flag with the
 * bound exercise bank item.
 */
package app.workout.ui4

import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem

internal class SelectionResultCallback(
    private val callback: (Pair<Boolean, ExerciseBankItem>) -> Unit,
    private val item: ExerciseBankItem,
) : (Boolean) -> Unit {
    override fun invoke(isSelected: Boolean) {
        callback(Pair(isSelected, item))
    }
}
