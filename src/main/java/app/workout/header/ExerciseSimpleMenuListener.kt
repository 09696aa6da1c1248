package app.workout.header

import android.view.View
import app.workout.callbacks.ExerciseEditorListener
import com.zalnerix.common.entities.api.training.Exercise
import exercise.showExerciseMenu

/** Opens the exercise's options menu (replace, delete...) from a plain row's menu button. */
class ExerciseSimpleMenuListener(
    private val actions: ExerciseEditorListener,
    private val exercise: Exercise,
    private val totalPosition: Int,
    private val isEditMode: Boolean,
) : View.OnClickListener {
    override fun onClick(v: View) {
        showExerciseMenu(v, actions, exercise, totalPosition, isEditMode)
    }
}
