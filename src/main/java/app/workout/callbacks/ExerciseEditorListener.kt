/*
 * Extends the exercise selection callbacks with events for adding, updating, deleting, changing
 * and clearing exercises.
 */
package app.workout.callbacks

import com.zalnerix.common.entities.api.training.Exercise

interface ExerciseEditorListener : ExerciseListener {
    fun onExerciseAdded(exercise: Exercise)
    fun onExerciseUpdated(exercise: Exercise)
    fun onExerciseDeleted(exercise: Exercise)
    fun onExerciseChanged(exercise: Exercise)
    fun onExerciseCleared()
}
