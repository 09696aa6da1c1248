package workout.viewmodel

import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.workout.activities.WorkoutSetListUiDataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The series list came back: the exercise it edited replaces its old copy (inside its super serie when it has one). */
fun SeeWorkoutViewModel.setShowOrHiddenSets(result: WorkoutSetListUiDataResult) {
    launchEdit {
        val exercise = result.exercise
        val superSerie = result.superSerie
        if (exercise != null) {
            workoutItems = withContext(Dispatchers.IO) {
                if (superSerie != null) manager.updateExerciseInSuperSerie(superSerie, exercise, workoutItems)
                else manager.updateExercise(exercise, workoutItems)
            }
        }
        processWorkout(isListCompleted = false, isWorkoutValidate = false)
    }
}

/** The member's note for an exercise, typed in the note pad; without an exercise there is nothing to attach it to. */
fun SeeWorkoutViewModel.setNewExerciseNote(note: String, exercise: WorkoutExerciseItem?) {
    exercise ?: return
    launchEdit { updateExercise(exercise.copy(observationMember = note)) }
}

/** After the workout was saved among the member's own, the edits on screen go to the server and it is read again from there. */
fun SeeWorkoutViewModel.refreshData(dataUpdated: Boolean) {
    if (!dataUpdated) return
    viewModelScope.launch { withContext(Dispatchers.IO) { SeeWorkoutUpdate(this@refreshData)() }; loadWorkout() }
}

/** A swapped exercise takes the place of the one with its id. */
fun SeeWorkoutViewModel.getNewExercise(exercise: WorkoutExerciseItem?) {
    exercise ?: return
    launchEdit { updateExercise(exercise) }
}
