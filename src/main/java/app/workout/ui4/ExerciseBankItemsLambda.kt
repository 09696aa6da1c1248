/*
 * A lazy-list item body that draws one exercise from the bank as a PhotoCard, with an
 * ExerciseBankItemRow inside it. The index picks the exercise. The captured filter and selection
 * list decide whether the card shows as selected and editable. Clicks go to
 * ExerciseBankItemClickAction, which is bound to that exercise. Removals go straight to onRemove.
 */
package app.workout.ui4

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.support.ExerciseBankFilter
import app.exercise.ui.PhotoCard
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem

/**
 * Contenido de cada elemento de la lista del banco de ejercicios.
 */
class ExerciseBankItemsLambda(
    private val items: List<ExerciseBankItem>,
    private val filter: ExerciseBankFilter?,
    private val selectedItems: List<ExerciseBankItem>,
    private val onItemClick: (ExerciseBankItem) -> Unit,
    private val enabled: Boolean,
    private val limit: Int,
    private val onRemove: (ExerciseBankItem) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    override fun invoke(item: LazyItemScope, index: Int) {
        // The index must be inside items. The lazy list's item count has to match items.size, or
        // this lookup throws.
        val exercise = items[index]
        // The secondary image is used when it is present. Otherwise the main image URL is used.
        val image = exercise.imageSecondary?.url ?: exercise.image.url
        val modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.height_card_self_training))
        // Items are matched by id, not by object. When filter is null, selected is always false
        // and the row is not editable. selectedCount counts every selected entry with this id: two
        // entries with id "a" give 2, and maxCount is the limit.
        PhotoCard(
            modifier = modifier,
            url = image,
            onClick = ExerciseBankItemClickAction(onItemClick, exercise),
            selected = filter != null && selectedItems.any { it.id == exercise.id },
            enabled = true,
            content = {
                ExerciseBankItemRow(
                    exercise = exercise,
                    isEditable = filter != null,
                    readOnly = enabled,
                    selectedCount = selectedItems.count { it.id == exercise.id },
                    maxCount = limit,
                    onRemove = onRemove,
                )
            },
        )
    }
}
