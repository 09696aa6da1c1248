package app.workout.exercise

import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import java.io.Serializable

/**
 * An exercise of a workout as the detail and edit screens show it; built from a WorkoutExerciseItem
 * by WorkoutExerciseMapper and passed between routes as a Serializable argument.
 */
data class ExerciseValidatedData(
    val title: String? = null,
    val name: String? = null,
    val exerciseId: String? = null,
    val type: WorkoutItemType = WorkoutItemType.EXERCISE,
    val image: String? = null,
    val video: String? = null,
    val videoEmbedded: String? = null,
    val idExercise: Int = -1,
    val order: Int = -1,
    val idMuscleGroup: Int = -1,
    val muscleGroup: String? = null,
    val muscleGroupSet: String? = null,
    val restTime: Int = 0,
    val observationsStaff: String = "",
    val observationsMember: String = "",
    val description: String = "",
    val series: ArrayList<WorkoutSeries> = arrayListOf(),
    val state: StateExercise = StateExercise.PENDING,
    val cancellationReasonExercise: CancellationReasonExercise? = null,
) : Serializable
