/*
 * Lists the exercises of one super series as cards, each followed by a CardSurface. Every card is
 * drawn with selection mode, check and highlight all off. A card's click and menu actions receive
 * the shared exercises holder together with that card's exercise. The menu action also gets the
 * coroutine scope and the bottom sheet state.
 */
package app.workout.ui

import androidx.compose.runtime.Composable
import app.editparameters2.ExerciseCard
import app.workout.exercise.ExerciseValidatedData
import app.workout.utils.exerciseSummary
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import ui.components.CardSurface
import androidx.compose.material.ModalBottomSheetState
import kotlin.jvm.internal.Ref

/**
 * exercises is one mutable holder, shared by the actions of every card in this list.
 */
class SuperSeriePreviewExercisesContent(
    val item: WorkoutItem,
    val settings: RegionalConfigurationDataSettings?,
    val flags: Int,
    val exercises: Ref.ObjectRef<WorkoutExerciseItem?>,
    val onExerciseAction: (ExerciseValidatedData) -> Unit,
    val scope: kotlinx.coroutines.CoroutineScope,
    val theme: ModalBottomSheetState
) {
    @Composable
    operator fun invoke() {
        // item must be a WorkoutSuperSerieItem; any other WorkoutItem makes this cast throw
        // ClassCastException.
        val item = item as WorkoutSuperSerieItem
        item.exercises.forEach { exItem ->
            val image        = exItem.imageThumbnail ?: R.drawable.nofoto
            val state        = exItem.state
            val title        = exItem.title ?: ""
            val d            = exerciseSummary(exItem, settings)
            ExerciseCard(
                photo              = image,
                name               = title,
                specifications     = d,
                selectionMode      = false,
                isChecked          = false,
                highlighted        = false,
                state              = state,
                onClick            = ExerciseRefSelectAction(exercises, exItem, onExerciseAction),
                onClickMenuActions = LaunchEffectAction(exercises, exItem, scope, theme),
            )
            CardSurface()
        }
    }
}
