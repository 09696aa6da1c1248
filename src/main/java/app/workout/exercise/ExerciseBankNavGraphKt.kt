/*
 * Builds the exercise-bank flow: a list screen as the start destination and a details screen, both
 * in one NavHost. The two destinations share the caller's navController, optional filter and
 * add-or-replace callback, which receives a list of ExerciseBankItem.
 */
package app.workout.exercise

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navigation.composable
import app.support.ExerciseBankFilter
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem

@Composable
fun setupExerciseBankNavGraph(
    navController: NavHostController,
    closeActivity: () -> Unit,
    filter: ExerciseBankFilter? = null,
    onClickAddOrReplaceExercise: (List<ExerciseBankItem>) -> Unit
) {
    NavHost(navController = navController, startDestination = AddExerciseEvents.addOrReplaceExerciseListEvent.routePattern) {
        composable(AddExerciseEvents.addOrReplaceExerciseListEvent) {
            // Each destination object is rebuilt whenever the entry composes and is invoked with
            // the lambda's argument. The filter stays null when the caller gives none.
            ExerciseBankListDestination(
                navController,
                closeActivity,
                filter,
                onClickAddOrReplaceExercise
            ).invoke(it)
        }
        composable(AddExerciseEvents.addOrReplaceExerciseDetailsEvent) {
            ExerciseDetailDestination(
                navController,
                filter,
                onClickAddOrReplaceExercise,
                closeActivity
            ).invoke(it)
        }
    }
}
