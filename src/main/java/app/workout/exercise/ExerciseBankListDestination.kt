/*
 * Renders the exercise bank list for a navigation entry and wires its callbacks. Back calls
 * onClose, and tapping an exercise navigates to that exercise's details route through
 * ExerciseDetailNavigation on the same controller. Confirming a selection hands the chosen items
 * to onExercisesLoaded.
 */
package app.workout.exercise

import androidx.compose.runtime.Composable
import app.support.ExerciseBankFilter
import app.workout.ui4.ExerciseBankScreen
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

class ExerciseBankListDestination(
    private val navController: NavController,
    private val onClose: () -> Unit,
    private val viewModel: ExerciseBankFilter?,
    private val onExercisesLoaded: (List<ExerciseBankItem>) -> Unit,
) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        ExerciseBankScreen(
            onBackPressed = onClose,
            filter = viewModel,
            onClickInExercise = ExerciseDetailNavigation(navController),
            onClickConfirmExerciseSelected = onExercisesLoaded
        )
    }
}
