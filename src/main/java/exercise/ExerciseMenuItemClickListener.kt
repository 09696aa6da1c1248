package exercise

import android.view.MenuItem
import android.widget.PopupMenu
import app.workout.callbacks.ExerciseEditorListener
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.Exercise

/**
 * The exercise menu's choices: replace changes the exercise, delete removes it. Until the workout
 * is saved both only look disabled, so a click on them does nothing.
 */
class ExerciseMenuItemClickListener(
    private val listener: ExerciseEditorListener,
    private val exercise: Exercise,
    private val isWorkoutSaved: Boolean,
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (!isWorkoutSaved || !item.isEnabled) return true
        when (item.itemId) {
            R.id.btn_replace_exercise -> listener.onExerciseChanged(exercise)
            R.id.btn_delete_exercise -> listener.onExerciseDeleted(exercise)
            else -> return false
        }
        return true
    }
}
