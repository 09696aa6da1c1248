package app.workout.ui4

import androidx.compose.runtime.Composable
import e0.h3_2
import e0.i3_2
import e0.u5_2

/**
 * Returns a suspend lambda for the caller to run in a coroutine.
 */
@Composable
private fun BookingExpandEffect(sheetState: h3_2): suspend () -> Unit = {
    u5_2.b(sheetState, i3_2.Expanded)
}
