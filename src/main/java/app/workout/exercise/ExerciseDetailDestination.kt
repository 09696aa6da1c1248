/*
 * Shows the detail screen for one exercise bank item, read from the entry's exerciseToDetails
 * argument. Back goes through ExitIfBackStackEmptyAction, so onBack runs only when canPop() is
 * false. Choosing add or replace wraps the single item in a one-element list through
 * ExerciseToListAdapter before passing it to onExercisesSelected.
 */
package app.workout.exercise

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.navigation.getNavArgument
import app.support.ExerciseBankFilter
import app.workout.ui4.ExerciseBankDetailScreen
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

class ExerciseDetailDestination(
    private val navController: NavController,
    private val viewModel: ExerciseBankFilter?,
    private val onExercisesSelected: (List<ExerciseBankItem>) -> Unit,
    private val onBack: () -> Unit
) {
    @Composable
    operator fun invoke (navBackStackEntry: NavBackStackEntry) {
        val exercise =
            navBackStackEntry.arguments?.getNavArgument("exerciseToDetails", ExerciseBankItem::class.java)
        // The screen is built only when the bundle exists and the lookup yields a non-null item.
        if (exercise != null) {
            // isReplace is true exactly when a filter is supplied. The adapter is remembered with
            // onExercisesSelected as its key, so it is rebuilt only when that callback changes.
            ExerciseBankDetailScreen(
                onBackPressed = ExitIfBackStackEmptyAction(
                    navController = navController,
                    onNavigateBack = onBack
                ),
                exercise = exercise,
                isReplace = (viewModel != null),
                onClickAddOrReplaceExercise = remember(onExercisesSelected) {
                    ExerciseToListAdapter(
                        onExerciseSelected = onExercisesSelected
                    )
                }
            )
        } else {
            // Without an exercise argument there is nothing to show, so leave the screen
            navController.canPop()
        }
    }
}
