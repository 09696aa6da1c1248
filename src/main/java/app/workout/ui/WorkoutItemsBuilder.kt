/*
 * Composes the row at one index of details, choosing its look from the item's runtime type. The
 * plain exercise card and the super series' cards get the same exercises reference, scope,
 * bottom-sheet state and onNotes. A tap or menu press therefore goes through the same actions
 * wherever the exercise sits.
 */
package app.workout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.editparameters2.ExerciseCard
import app.exercise.ui.showTitleCard
import app.workout.exercise.ExerciseValidatedData
import app.workout.utils.exerciseSummary
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import ui.components.CardSurface

/**
 * One row of a workout's preview list: a block shows its title, an exercise its card (a tap opens
 * its detail, a long press its actions sheet), and a super series its name over its exercises.
 */
internal class WorkoutItemsBuilder(
    val details: List<WorkoutItem>,
    val expandedState: MutableState<Boolean>,
    val settings: RegionalConfigurationDataSettings?,
    val mode: Int,
    val exercises: Ref.ObjectRef<WorkoutExerciseItem?>,
    val scope: CoroutineScope,
    val theme: ModalBottomSheetState,
    val onNotes: (ExerciseValidatedData) -> Unit
) {
    @Composable
    operator fun invoke(index: Int) {
        // The index must lie within details, or the list access throws. A WorkoutItem of any other
        // type composes nothing.
        when (val item = details[index]) {
            is WorkoutBlockItem -> showTitleCard(title = item.title ?: item.name.orEmpty())
            is WorkoutExerciseItem -> {
                val count = item.series.size
                // Zero or one series use the singular label with no count. Two or more use the
                // plural label formatted with the count, so 3 series pass 3.
                val seriesText = if (count <= 1) stringResource(R.string.txt_series_singular_label)
                else stringResource(R.string.txt_series_plural_label, count)
                // When the summary is blank, only the series label shows; otherwise the two are
                // joined as "label | summary".
                val summary = exerciseSummary(item, settings)
                ExerciseCard(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    photo = item.imageThumbnail ?: R.drawable.nofoto,
                    name = item.title ?: item.name.orEmpty(),
                    specifications = if (summary.isBlank()) seriesText else "$seriesText | $summary",
                    selectionMode = false,
                    isChecked = false,
                    highlighted = false,
                    state = item.state,
                    onClick = ExerciseRefSelectAction(exercises, item, onNotes),
                    onClickMenuActions = LaunchEffectAction(exercises, item, scope, theme),
                )
                // The divider follows exercise cards only; block titles get none.
                CardSurface()
            }
            is WorkoutSuperSerieItem -> {
                showTitleCard(title = item.name.orEmpty())
                // The super series' title and all its exercise cards are composed in this one
                // call, so together they form a single list item. The mode is passed in as its
                // flags.
                SuperSeriePreviewExercisesContent(item, settings, mode, exercises, onNotes, scope, theme)()
            }
            else -> Unit
        }
    }
}
