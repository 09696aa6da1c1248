package workout.viewmodel

import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** On the workout being created: swaps an exercise for a bank item off the main thread, then republishes it. */
internal suspend fun CreateNewWorkoutViewModel.replaceExercise(exerciseItem: WorkoutExerciseItem, bankItem: ExerciseBankItem) {
    workoutItems = withContext(Dispatchers.IO) {
        manager.replaceExercise(exerciseItem = exerciseItem, exerciseBankItem = bankItem, workoutItems = workoutItems)
    }
    processWorkout(false, false)
}

/** As [replaceExercise], for an exercise inside a super serie. */
internal suspend fun CreateNewWorkoutViewModel.replaceExerciseToSuperSerie(
    superSerieItem: WorkoutSuperSerieItem,
    exerciseItem: WorkoutExerciseItem,
    bankItem: ExerciseBankItem
) {
    workoutItems = withContext(Dispatchers.IO) {
        manager.replaceExerciseToSuperSerie(
            superSerieItem = superSerieItem,
            exerciseItem = exerciseItem,
            exerciseBankItem = bankItem,
            workoutItems = workoutItems
        )
    }
    processWorkout(false, false)
}
