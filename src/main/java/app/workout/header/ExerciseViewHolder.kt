/*
 * Binds one exercise row shown inside a circuit layout. It sets a colour bar from the exercise's
 * execution colour, a label chosen by workout type, the name, a preview image taken from the first
 * URL present, and a description built with the regional settings. The details button passes the
 * exercise to ExerciseListener. The position argument decides whether the circuit-lap label
 * appears and whether the third view is hidden.
 */
package app.workout.header

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ui.binding.LayoutVariantBinding
import app.workout.callbacks.ExerciseListener
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.ui.binding3.ExerciseItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.training.Exercise
import exercise.buildExerciseDescription

class ExerciseViewHolder(
    val binding: LayoutVariantBinding,
    private val regionalConfig: RegionalConfigurationDataSettings,
    val isDetailed: Boolean,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }

    // The circuit row keeps the exercise row's own binding in extra.
    private val itemTrainingExercise get() = binding.extra as ExerciseItemBinding

    fun bindExercise(exercise: Exercise, delegate: ExerciseListener, position: Int) {
        with(binding) {
            // Trimmed "ff8800" becomes "#ff8800". "#ABC" has 3 digits after the prefix and gives
            // white. An empty string gives gray_2 instead.
            itemTrainingExercise.colorBar.setBackgroundColor(
                if (exercise.colorExecution.isNotEmpty()) {
                    val color = exercise.colorExecution.trim()
                    // accepts "#RRGGBB" or "RRGGBB", anything else falls back to white
                    try {
                        if (color.startsWith("#") && color.removePrefix("#").length == 6) {
                            Color.parseColor(color)
                        } else if (!color.startsWith("#") && color.length == 6) {
                            Color.parseColor("#$color")
                        } else {
                            Color.parseColor("#FFFFFF")
                        }
                    } catch (e: Exception) {
                        Color.parseColor("#FFFFFF")
                    }
                } else {
                    ContextCompat.getColor(root.context, R.color.gray_2)
                }
            )

            // Types 5, 6 and 7 show the exercise's own execution text, and 13 shows the sport
            // label. Any other type, for example 8, shows the sport-center classes label.
            itemTrainingExercise.executionText.text = if (exercise.idTypeWorkout in 5..7) {
                exercise.execution
            } else if (exercise.idTypeWorkout == 13) {
                itemView.context.getString(R.string.txt_sport)
            } else {
                itemView.context.getString(R.string.txt_sport_center_classes)
            }

            itemTrainingExercise.exerciseText.text = exercise.exercise

            // The secondary alternative image wins over the alternative one, and urlExercise is
            // used only when both are null. Only the first choice gets the thumbnail request, and
            // only the other two are center-cropped.
            if (exercise.urlExerciseImageSecondaryAlternative != null) {
                Glide.with(itemTrainingExercise.imagePreviewExercise)
                    .load(exercise.urlExerciseImageSecondaryAlternative)
                    .thumbnail(Glide.with(itemTrainingExercise.imagePreviewExercise).load(null as String?))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(itemTrainingExercise.imagePreviewExercise)
            } else if (exercise.urlExerciseImageAlternative != null) {
                Glide.with(itemTrainingExercise.imagePreviewExercise)
                    .load(exercise.urlExerciseImageAlternative)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(itemTrainingExercise.imagePreviewExercise)
            } else {
                Glide.with(itemTrainingExercise.imagePreviewExercise)
                    .load(exercise.urlExercise)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(itemTrainingExercise.imagePreviewExercise)
            }

            val description = root.context.buildExerciseDescription(
                exercise,
                regionalConfig)
            // Invisible keeps the row's height; the other branch makes the view visible again.
            if (description.isEmpty()) {
                itemTrainingExercise.descriptionText.isInvisible = true
            } else {
                itemTrainingExercise.descriptionText.isInvisible = false
                itemTrainingExercise.descriptionText.text = description
            }

            // The button text, click listener and both card colours are set on every bind so that
            // a recycled row carries nothing over.
            itemTrainingExercise.detailsInclude.buttonText.text =
                itemView.context.getString(R.string.txt_show_details)
            itemTrainingExercise.detailsInclude.buttonCard.setOnClickListener { delegate.onExerciseSelected(exercise) }
            itemTrainingExercise.detailsInclude.buttonCard.setCardBackgroundColor(
                ColorStateList.valueOf(ContextCompat.getColor(root.context, R.color.background_item_light_gray)))

            itemTrainingExercise.typeInclude.card.setCardBackgroundColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(root.context, R.color.background_item_light_gray)))

            (second as TextView).isVisible = false
            // Both views are reset here before the when, so a holder last bound at position 1 or 3
            // does not keep its label or hidden third view.
            third.isVisible = true
            // 1 shows the circuit label, 3 hides the third view
            when (position) {
                1 -> {
                    second.isVisible = true
                    // The lap count is passed as text. With circuitLaps 4, txt_circuit_label is
                    // filled with "4".
                    second.text =
                        itemView.context.getString(R.string.txt_circuit_label,
                            exercise.circuitLaps.toString())
                }
                3 -> {
                    third.isVisible = false
                }
                else -> {}
            }
        }
    }
}
