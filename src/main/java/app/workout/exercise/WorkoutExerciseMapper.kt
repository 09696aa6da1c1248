/*
 * Builds the self-assigned workout navigation graph and converts list items into the validated
 * exercise model. The nav host starts on the workout list. Each destination creates a route object
 * and immediately calls it with its back-stack entry. The outer close, filter and success
 * callbacks are passed through to those route objects. All destinations share one navController,
 * while the view model goes only to the list screen.
 */
package app.workout.exercise

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navigation.composable
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import workout.viewmodel.SelfAssignedWorkoutsViewModel

object WorkoutExerciseMapper {

    /**
     * Must run inside composition, because it reads LocalContext and builds a NavHost. The graph's
     * start destination is the list route's pattern.
     */
    @Composable
    fun SelfAssignedWorkoutNavHost(
        navController: NavHostController,
        openFilterBy: () -> Unit,
        closeActivity: () -> Unit,
        onActionAssinedWorkoutSuccess: (String) -> Unit,
        selfAssignedWorkoutListViewModel: SelfAssignedWorkoutsViewModel,
    ) {
        // Read once here so the list destination receives the hosting context.
        val context = LocalContext.current
        NavHost(
            navController = navController,
            startDestination = SelfAssignedWorkoutRoutes.selfAssignedWorkoutListRoute.routePattern
        ) {
            composable(route = SelfAssignedWorkoutRoutes.selfAssignedWorkoutListRoute) {
                // A new route object is created each time this destination composes and is invoked
                // at once with the entry. Back closes the activity and finish opens the filter.
                ExerciseEditContent(
                    onBack = { closeActivity() },
                    onFinish = { openFilterBy() },
                    viewModel = selfAssignedWorkoutListViewModel,
                    flags = 0,
                    context = context,
                    navController = navController
                )(it)
            }

            composable(
                route = SelfAssignedWorkoutRoutes.selfAssignedWorkoutTemplateRoute) {
                // The template id from a save is forwarded unchanged to the success callback, and
                // close ends the activity.
                WorkoutTemplateDetailRoute(
                    onSaveWorkout = { templateId ->
                        onActionAssinedWorkoutSuccess(templateId)
                    },
                    navController = navController,
                    onClose = closeActivity
                )(it)
            }

            composable(
                route = SelfAssignedWorkoutRoutes.showDetailExerciseRoute
            ) {
                // The success callback is passed directly here rather than wrapped in a lambda, so
                // it receives the same string argument.
                ExerciseEditRoute(
                    onSaveWorkout = onActionAssinedWorkoutSuccess,
                    navController = navController,
                    onClose = closeActivity
                )(it)
            }

            composable(
                route = SelfAssignedWorkoutRoutes.showHistoricalExerciseRoute
            ) {
                // The historical destination gets navigation and close only, with no success
                // callback.
                ExerciseDetailScreenRoute(
                    navController = navController,
                    onClose = closeActivity
                )(it)
            }
        }
    }

    /**
     * Copies fields one to one, with these exceptions. The title fills both title and name. A null
     * image becomes a fixed placeholder image link. Null staff and member observations and a null
     * description become empty strings. The state is resolved from item.state.idStateExercise
     * through StateExercise.getType.
     */
    fun toWorkoutExerciseUiModel(item: WorkoutExerciseItem): ExerciseValidatedData {
        return ExerciseValidatedData(
            title = item.title,
            name = item.title,
            id = item.id,
            type = item.type,
            image = item.image
                ?: "https://images.example/tasks/no-photo.jpg",
            video = item.video,
            videoEmbedded = item.videoEmbedded,
            idExercise = item.idExercise,
            order = item.order,
            idMuscleGroup = item.idMuscleGroup,
            muscleGroup = item.muscleGroup,
            muscleGroupSet = item.muscleGroupSet,
            restTime = item.restTime,
            observationsStaff = item.observationStaff ?: "",
            observationsMember = item.observationMember ?: "",
            description = item.description ?: "",
            series = item.series,
            state = StateExercise.getType(item.state.idStateExercise),
            cancellationReasonExercise = item.cancellationReasonExercise,
        )
    }
}
