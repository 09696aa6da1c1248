package app.workout.ui4

import androidx.compose.runtime.Composable
import e0.h3_2

/**
 * Returns a suspend lambda for the caller to launch.
 */
@Composable
private fun CreateWorkoutLoadEffect(sheetState: h3_2): suspend () -> Unit = {
    sheetState.j()
}
