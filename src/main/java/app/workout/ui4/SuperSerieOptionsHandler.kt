package app.workout.ui4

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import app.ui.workoutlist.WorkoutAction
import app.ui.workoutlist.WorkoutActionsProvider
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import workout.viewmodel.CreateNewWorkoutViewModel
import workout.viewmodel.DeleteExerciseSuperSerieAction
import androidx.lifecycle.viewModelScope

/**
 * Handler para opções do menu de exercício dentro de super serie.
 * Esconde o bottom sheet e executa a ação escolhida sobre o exercício selecionado.
 *
 * @param scope CoroutineScope para lançar coroutines
 * @param viewModel ViewModel que contém as operações de negócio
 * @param onExerciseInSuperSerie Callback que recebe o exercício e a super serie
 * @param onSuperSerieExercise Callback que recebe a super serie e o exercício
 * @param sheetState Estado do bottom sheet
 * @param optionsState Estado mutável com o provider de opções
 */
class SuperSerieOptionsHandler(
    private val scope: CoroutineScope,
    private val viewModel: CreateNewWorkoutViewModel,
    private val onExerciseInSuperSerie: (WorkoutExerciseItem, WorkoutSuperSerieItem) -> Unit,
    private val onSuperSerieExercise: (WorkoutSuperSerieItem, WorkoutExerciseItem) -> Unit,
    private val sheetState: ModalBottomSheetState,
    private val optionsState: MutableState<WorkoutActionsProvider?>,
) : (WorkoutAction) -> Unit {
    
    /**
     * The sheet hides asynchronously while the action runs at once, so the action does not wait
     * for the animation.
     */
    override fun invoke(action: WorkoutAction) {
        scope.launch { sheetState.hide() }
        // The unchecked cast throws ClassCastException unless the menu was opened for an
        // ExerciseInSuperSerieRow.
        val model = optionsState.value as WorkoutActionsProvider.ExerciseInSuperSerieRow
        when (action) {
            WorkoutAction.SHOW_DETAILS -> {
                onExerciseInSuperSerie(model.exercise, model.superSerie)
            }

            // The whole exercise item is passed as idExercise, not an id.
            WorkoutAction.DELETE -> viewModel.viewModelScope.launch {
                DeleteExerciseSuperSerieAction(viewModel, model.superSerie, model.exercise)()
            }

            // Note the argument order is superSerie then exercise, the reverse of the SEND_VIDEO
            // callback.
            WorkoutAction.REPLACE -> {
                onSuperSerieExercise(model.superSerie, model.exercise)
            }

            else -> {}
        }
    }
}
