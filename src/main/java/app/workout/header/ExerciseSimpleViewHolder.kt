/*
 * Fills one plain exercise row of a RecyclerView from an Exercise and the regional settings given
 * at construction. The adapter calls bindExercise for each position. Each call sets the colour
 * bar, execution label, name, image, description and details button, so a recycled holder keeps
 * nothing from the exercise it showed before.
 */
package app.workout.header

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.ExerciseItemBinding
import app.workout.callbacks.ExerciseListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.training.Exercise
import exercise.buildExerciseDescription

/**
 * A plain (non-circuit) exercise row. It shows the same fields as the circuit row
 * [ExerciseViewHolder], straight on the exercise row's binding.
 */
class ExerciseSimpleViewHolder(
    val binding: ExerciseItemBinding,
    private val regionalConfig: RegionalConfigurationDataSettings,
    val isDetailed: Boolean,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }

    fun bindExercise(exercise: Exercise, delegate: ExerciseListener) {
        val context = binding.root.context
        // "#RRGGBB" or "RRGGBB"; anything else is white, and no colour at all is the theme grey.
        val color = exercise.colorExecution.trim()
        // The check runs on the trimmed text. " ff8800 " becomes "ff8800", which has six
        // characters and no '#', so it is parsed as "#ff8800". "#fff" gives white. Text of the
        // right length that parseColor rejects, such as "#gg0000", also gives white through
        // runCatching.
        binding.colorBar.setBackgroundColor(
            when {
                color.isEmpty() -> ContextCompat.getColor(context, R.color.gray_2)
                else -> runCatching {
                    when {
                        color.startsWith("#") && color.length == 7 -> Color.parseColor(color)
                        !color.startsWith("#") && color.length == 6 -> Color.parseColor("#$color")
                        else -> Color.WHITE
                    }
                }.getOrDefault(Color.WHITE)
            }
        )
        // Only 5, 6 and 7 (both ends included) show the exercise's own execution text; 13 and
        // every other value show fixed strings.
        binding.executionText.text = when (exercise.idTypeWorkout) {
            in 5..7 -> exercise.execution
            13 -> context.getString(R.string.txt_sport)
            else -> context.getString(R.string.txt_sport_center_classes)
        }
        binding.exerciseText.text = exercise.exercise
        // Loads the first non-null of the three URLs, trying the secondary alternative first and
        // urlExercise last.
        Glide.with(binding.imagePreviewExercise)
            .load(exercise.urlExerciseImageSecondaryAlternative ?: exercise.urlExerciseImageAlternative ?: exercise.urlExercise)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()
            .into(binding.imagePreviewExercise)
        val description = context.buildExerciseDescription(exercise, regionalConfig)
        // isInvisible keeps the view's space, so rows with and without a description have the same
        // layout.
        binding.descriptionText.isInvisible = description.isEmpty()
        binding.descriptionText.text = description
        binding.detailsInclude.buttonText.text = context.getString(R.string.txt_show_details)
        // The listener is replaced on each bind, so a recycled row reports the exercise it now
        // shows.
        binding.detailsInclude.buttonCard.setOnClickListener { delegate.onExerciseSelected(exercise) }
    }
}
