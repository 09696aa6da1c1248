/*
 * Shows the exercise screen for the exerciseValidated argument. When the argument is absent, a
 * default ExerciseForDetailExerciseScreen is substituted, so the screen always receives a model.
 * Back calls onClose only when canPop() is false.
 */
package app.workout.exercise

import androidx.compose.runtime.Composable
import app.navigation.getNavArgument
import app.workout.ui2.ExerciseScreen
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

class ExerciseValidatedDestination(
    private val navController: NavController,
    private val onClose: () -> Unit
) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        val shareData: ExerciseForDetailExerciseScreen? = navBackStackEntry.arguments
            ?.getNavArgument("exerciseValidated", ExerciseForDetailExerciseScreen::class.java)
        // The history action receives an exercise id and name and navigates with them through
        // ExerciseValidatedNavigation.
        ExerciseScreen(
            onBackClick = BackStackPopAction(
                navController = navController,
                onNavigateBack = onClose
            ),
            exerciseUi = shareData ?: ExerciseForDetailExerciseScreen(),
            onClickNavToHistorical = ExerciseValidatedNavigation(
                navController = navController
            )
        )
    }
}
