/*
 * Renders one exercise-bank row as a Compose lambda. The row counts as selected when any item in
 * exerciseItems shares its id, and it reports toggles through a SelectionResultCallback built from
 * onToggle and this row's item.
 */
package app.workout.ui4

import androidx.compose.runtime.Composer
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import app.exercise.ui.ExerciseItemSection
import app.support.ExerciseBankFilter

class ExerciseBankItemRow(
    val exerciseItem: ExerciseBankItem,
    val exerciseItems: List<ExerciseBankItem>,
    val sessionState: ExerciseBankFilter?,
    val allowMultiSelect: Boolean,
    val currentExerciseId: Int,
    val onToggle: (Pair<Boolean, ExerciseBankItem>) -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Compose's skip check: when the masked change flags equal 2 and the composer allows
        // skipping, the earlier output is kept.
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // Selectability example: with a non-null filter, multi-select on and currentExerciseId
            // 5, a row with id 7 is not selectable, but the row with id 5 is. A null filter or
            // multi-select off leaves every row selectable.
            ExerciseItemSection
                .ExerciseItem(
                    title = exerciseItem.title,
                    isSelected = exerciseItems.any { it.id == exerciseItem.id },
                    isSelectable = !(sessionState != null && allowMultiSelect && currentExerciseId != exerciseItem.id),
                    onClearExercise = SelectionResultCallback(onToggle, exerciseItem),
                )
        }
    }
}
