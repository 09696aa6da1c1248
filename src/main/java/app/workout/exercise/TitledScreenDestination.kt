package app.workout.exercise

import androidx.compose.runtime.Composable
import app.workout.ui2.WorkoutDetailScreen
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/**
 * Shows WorkoutDetailScreen with a fixed title; the back stack entry is not read.
 */
class TitledScreenDestination(
    private val intValue: Int,
    private val navController: NavController,
    private val title: String,
    private val onClose: () -> Unit
) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // The historical action is an ExitDestination built from the same controller.
        WorkoutDetailScreen(
            title = title,
            onClose = onClose,
            onShowHistorical = ExitDestination(navController)
        )
    }
}
