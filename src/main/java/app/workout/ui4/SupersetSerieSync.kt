/*
 * Handles an action picked from the superset serie options sheet: it waits for the sheet to hide,
 * reads the serie stored in selectedOption, and for an edit writes a dialog config built from that
 * serie into serieUpdateState.
 */
package app.workout.ui4

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import workout.ui.EditSerieConfig
import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import app.ui.workoutlist.WorkoutAction

/**
 * Closes the sheet first, then fills the edit config only for EDIT_SERIE; any other action leaves
 * serieUpdateState unchanged.
 */
suspend fun SupersetSerieSync(
    sheetState: ModalBottomSheetState,
    selectedSerieAction: WorkoutAction,
    selectedOption: MutableState<ElementsToSheetModalOptions?>,
    serieUpdateState: MutableState<EditSerieConfig?>
) {
    // hide() suspends until the sheet has closed, so the edit dialog state is set only after the
    // sheet is gone.
    sheetState.hide()
    // Requires selectedOption to hold a SerieExerciseInSuperSetOptionsMenu; the value is read
    // after hiding, not before.
    val selectedSerie = selectedOption.value as ElementsToSheetModalOptions.SerieExerciseInSuperSetOptionsMenu
    when (selectedSerieAction) {
        WorkoutAction.EDIT -> {
            val serie = selectedSerie.serie
            // showDialog is true, and every volume, intensity and effort field is taken straight
            // from the serie.
            serieUpdateState.value = EditSerieConfig(
                showDialog = true,
                idWorkoutExercise = selectedSerie.serie.idWorkoutExercise,
                numberOfSerie = serie.numberSerie,
                volumenValue = serie.volumenValue,
                volumenType = serie.volumenType,
                intensityValue = serie.intensityValue,
                intensityType = serie.intensityType,
                effortValue = serie.effortValue,
                effortType = serie.effortType
            )
        }
        else -> {}
    }
}
