package app.workout.ui4

import androidx.compose.material3.SheetState

/** Opens the see-workout options sheet; suspends while it shows. */
internal suspend fun seeWorkoutExpandEffect(state: SheetState) {
    state.show()
}
