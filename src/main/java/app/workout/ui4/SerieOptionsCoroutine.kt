/*
 * Carries out an action picked from a series' options sheet. It first suspends until the sheet is
 * hidden, then reads the series from menuState. It then either opens the edit dialog by filling
 * serieState or deletes the series through the view model. Because the hide is awaited, the dialog
 * state is written only after the sheet has closed, and any other action only hides the sheet.
 */
package app.workout.ui4

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import workout.ui.EditSerieConfig
import app.ui.workoutlist.WorkoutAction
import app.ui.workoutlist.WorkoutActionsProvider
import workout.viewmodel.DetailExerciseEditableViewModel
import workout.viewmodel.deleteSerieCoroutine

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun CoroutineScope.serieOptionsCoroutine(
    sheetState: ModalBottomSheetState,
    viewModel: DetailExerciseEditableViewModel,
    menuState: MutableState<WorkoutActionsProvider?>,
    serieState: MutableState<EditSerieConfig>,
    action: WorkoutAction,
) {
    sheetState.hide()

    // The cast throws if menuState is null or holds a provider other than SeriesItem; by that
    // point the sheet is already hidden.
    val serie = (menuState.value as WorkoutActionsProvider.SeriesItem).serie
    // Branches match WorkoutAction by declaration order
    when (action.ordinal) {
        WorkoutAction.EDIT.ordinal -> {
            // Copies the series' exercise id, number and its volume, intensity and effort values
            // and types, so the dialog opens prefilled, with showDialog set to true.
            serieState.value = EditSerieConfig(
                showDialog = true,
                idWorkoutExercise = serie.idWorkoutExercise,
                numberOfSerie = serie.numberSerie,
                volumenValue = serie.volumenValue,
                volumenType = serie.volumenType,
                intensityValue = serie.intensityValue,
                intensityType = serie.intensityType,
                effortValue = serie.effortValue,
                effortType = serie.effortType,
            )
        }

        WorkoutAction.DELETE.ordinal -> {
            // Deletion identifies the series by its numberSerie value.
            viewModel.deleteSerieCoroutine(serie.numberSerie)
        }

        else -> {}
    }
}
