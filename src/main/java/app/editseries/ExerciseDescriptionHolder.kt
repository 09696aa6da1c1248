/*
 * Row holder for an exercise's note field, description and muscle-group picture. The note text is
 * written once at construction, while bindExercise fills the description and muscle-group views
 * from an Exercise. It also holds the timer DebouncedTextWatcher uses to debounce note edits.
 */
package app.editseries

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.clicks.MuscleGroupIcons
import app.ui.binding3.WorkoutDetailsFooterBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.Exercise
import androidx.core.content.ContextCompat
import java.util.Timer

class ExerciseDescriptionHolder(
    text: String,
    val binding: WorkoutDetailsFooterBinding,
    val enabled: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * Null until the first edit; replaced by each afterTextChanged and cancelled by the next
     * change.
     */
    var searchTimer: Timer? = null

    init {
        // Set in init, so rebinding the holder to another exercise leaves the note text untouched.
        binding.etEditSerieObserver.setText(text)
    }

    fun bindExercise(exercise: Exercise) {
        // A description consisting of a single dot counts as no description
        binding.tvDescription.text =
            if (exercise.exerciseDescription.isNullOrEmpty() || exercise.exerciseDescription == ".") {
                itemView.context.getString(R.string.txt_not_description_exercise)
            } else {
                exercise.exerciseDescription
                    ?: itemView.context.getString(R.string.txt_not_description_exercise)
            }
        val groupMuscleId = exercise.idGroupMuscle

        // A group id of zero or below means no muscle group, so the group box, image and header
        // are hidden instead.
        if (groupMuscleId > 0) {
            binding.tvGroupMuscleLabelTitle.text = exercise.groupMuscleSet
            binding.tvGroupMuscle.text = exercise.groupMuscle
            val colorDrawable =
                ContextCompat.getDrawable(itemView.context, R.drawable.img_todos)
            // Ids missing from the icon map fall back to img_todos, so both layers then show the
            // same image.
            val myMuscleDrawable =
                MuscleGroupIcons.iconsByGroup.getOrElse(exercise.idGroupMuscle) {
                    R.drawable.img_todos
                }
            val myDrawable =
                ContextCompat.getDrawable(itemView.context, myMuscleDrawable)

            val drawableGroup =
                arrayOf<Drawable?>(colorDrawable, myDrawable)

            // LayerDrawable paints the array in order, so the muscle icon is drawn over the
            // img_todos background.
            val layer = LayerDrawable(drawableGroup)
            binding.ivGroupMuscle.setImageDrawable(layer)
        } else {
            binding.lyInfoGroupMuscle.visibility = View.GONE
            binding.ivGroupMuscle.visibility = View.GONE
            binding.tvGroupMuscleHeader.visibility = View.GONE
        }
    }

}
