/*
 * Passes the chosen bank exercises and the current workoutItems to manager.addExercises and
 * returns its result.
 */
package workout.viewmodel

import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem

internal fun BookingWorkoutViewModel.addExerciseLoad(exercises: List<ExerciseBankItem>) =
    manager.addExercises(exercises, workoutItems)
