/*
 * Callbacks a screen receives when an exercise is selected, cleared or done.
 */
package app.workout.callbacks

import com.zalnerix.common.entities.api.training.Exercise

interface ExerciseListener {
    fun onExerciseSelected(exercise: Exercise)
    fun onClear()
    fun onDone()
}
