/*
 * Click handler that reports a workout exercise's id as text, with its title, to a callback.
 */
package app.workout.ui4

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

class ExerciseClickCallback(
    private val callback: (exerciseId: String, exerciseTitle: String) -> Unit,
    private val exercise: WorkoutExerciseItem
) : () -> Unit {
    override fun invoke() {
        // Throws if the title is null.
        callback(exercise.idExercise.toString(), exercise.title!!)
    }
}
