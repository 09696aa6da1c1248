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

    @Composable
    fun SelfAssignedWorkoutNavHost(
        navController: NavHostController,
        openFilterBy: () -> Unit,
        closeActivity: () -> Unit,
        onActionAssinedWorkoutSuccess: (String) -> Unit,
        selfAssignedWorkoutListViewModel: SelfAssignedWorkoutsViewModel,
    ) {
        // The context is read once here, in composable scope, and handed to the list screen.
        val context = LocalContext.current
        // The start destination is the list route's pattern, so the host always opens on the
        // self-assigned workout list.
        NavHost(
            navController = navController,
            startDestination = SeeWorkoutRoutes2.selfAssignedWorkoutListRoute.routePattern
        ) {
            composable(route = SeeWorkoutRoutes2.selfAssignedWorkoutListRoute) {
                ExerciseEditContent(
                    onBack = { closeActivity() },
                    onFinish = { openFilterBy() },
                    viewModel = selfAssignedWorkoutListViewModel,
                    context = context,
                    navController = navController
                )
            }

            composable(
                route = SeeWorkoutRoutes2.selfAssignedWorkoutTemplateRoute) {
                // Picking a template reports its id to the caller through
                // onActionAssinedWorkoutSuccess.
                WorkoutTemplateDetailRoute(
                    onTemplateSelected = { templateId ->
                        onActionAssinedWorkoutSuccess(templateId)
                    },
                    navController = navController,
                    onDismiss = closeActivity
                )
            }

            composable(
                route = SeeWorkoutRoutes2.showDetailExerciseRoute
            ) {
                // This route passes the success callback on as it is, without wrapping it.
                ExerciseEditRoute(
                    onTemplateSelected = onActionAssinedWorkoutSuccess,
                    navController = navController,
                    onClose = closeActivity
                )
            }

            composable(
                route = SeeWorkoutRoutes2.showHistoricalExerciseRoute
            ) {
                ExerciseDetailScreenRoute(
                    navController = navController,
                    onClose = closeActivity
                )
            }
        }
    }

    /**
     * The item title fills both title and name. A null image becomes a fixed placeholder image.
     * Null staff notes, member notes and description become empty strings. The state id is turned
     * into a StateExercise through getType.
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
