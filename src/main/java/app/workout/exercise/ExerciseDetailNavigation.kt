/*
 * An item-click callback that builds the details route for the tapped exercise with
 * addOrReplaceExerciseDetailsEvent.buildRoute, then navigates to it on the shared controller.
 */
package app.workout.exercise

import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import androidx.navigation.NavController

class ExerciseDetailNavigation(
    private val navController: NavController,
) : (ExerciseBankItem) -> Unit {
    override operator fun invoke (exerciseBankItem: ExerciseBankItem) {
        val path = AddExerciseEvents.addOrReplaceExerciseDetailsEvent.buildRoute(exerciseBankItem)
        navController.navigate(path)
    }
}
