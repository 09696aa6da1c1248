package app.workout.ui4

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.exercise.ui.ExerciseItem
import app.exercise.ui.PhotoCard
import app.support.ExerciseBankFilter
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem

/**
 * One exercise of the bank as a photo card: a tap opens its detail, the switch selects it. With
 * single selection only the exercise already chosen can be switched while [maxSelection] is set.
 */
@Composable
fun ExerciseBankListItem(
    exercise: ExerciseBankItem,
    exerciseFilter: ExerciseBankFilter?,
    selectedExercises: List<ExerciseBankItem>,
    onExerciseClick: (ExerciseBankItem) -> Unit,
    isMultiSelect: Boolean,
    maxSelection: Int,
    onSelectionChanged: (Pair<Boolean, ExerciseBankItem>) -> Unit
) {
    PhotoCard(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.height_card_self_training)),
        image = exercise.imageSecondary?.url ?: exercise.image.url,
        onClick = { onExerciseClick(exercise) }
    ) {
        ExerciseItem(
            nameExercise = exercise.title,
            isSelected = selectedExercises.any { it.id == exercise.id },
            enable = !(exerciseFilter != null && isMultiSelect && maxSelection != exercise.id),
            onSelectExercise = SelectionResultCallback(onSelectionChanged, exercise)
        )
    }
}
