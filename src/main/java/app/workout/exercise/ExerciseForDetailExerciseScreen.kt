/*
 * A UI model for the exercise detail screen in which every field has a default, so
 * ExerciseForDetailExerciseScreen() yields an empty exercise; ExerciseValidatedDestination relies
 * on this when its argument is missing.
 */
package app.workout.exercise

import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

/**
 * Unset numbers use sentinels: order and idExercise default to -1, and restTime and idMuscleGroup
 * to 0. state defaults to PENDING and type to EXERCISE, and series starts as a new empty ArrayList
 * for each instance.
 */
data class ExerciseForDetailExerciseScreen(
    val title: String? = null,
    val name: String? = null,
    val id: String? = null,
    val type: WorkoutItemType = WorkoutItemType.EXERCISE,
    val order: Int = -1,
    val image: String? = null,
    val video: String? = null,
    val videoEmbedded: String? = null,
    val restTime: Int = 0,
    val idMuscleGroup: Int = 0,
    val muscleGroup: String? = null,
    val muscleGroupSet: String? = null,
    val idExercise: Int = -1,
    val observationsStaff: String? = null,
    val observationsMember: String? = null,
    val description: String? = null,
    val state: StateExercise = StateExercise.PENDING,
    val cancellationReasonExercise: CancellationReasonExercise? = null,
    val series: ArrayList<WorkoutSeries> = ArrayList()
)
