package workout.viewmodel

import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import usecase.SuperSerieUseCase

/**
 * True when no exercise of the workout, on its own or inside a super series, is still pending, so
 * the session can be finished without asking to validate the rest.
 */
fun SuperSerieUseCase.isSuperSerieValid(workoutItems: List<WorkoutItem>): Boolean =
    workoutItems.all { item ->
        when (item) {
            is WorkoutExerciseItem -> item.state != StateExercise.PENDING
            is WorkoutSuperSerieItem -> item.exercises.none { it.state == StateExercise.PENDING }
            else -> true
        }
    }
