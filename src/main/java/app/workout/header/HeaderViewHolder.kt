package app.workout.header

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.DiaryItemBinding
import app.workout.callbacks.ExerciseListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalnerix.common.ui.ToolbarComponent

/**
 * The header row of an exercise list: the workout's title, its goal (or subtitle when it has no
 * goal) and the goal's image; the toolbar's back button ends the list.
 */
class HeaderViewHolder(
    val binding: DiaryItemBinding,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }

    fun bindHeader(header: HeaderWorkout, actions: ExerciseListener) {
        binding.title.text = header.title
        binding.subtitle.text = header.goal ?: header.subtitle
        Glide.with(binding.image)
            .load(header.urlImageGoalBackground ?: header.urlImageGoal)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()
            .into(binding.image)
        (binding.guideline2 as ToolbarComponent).getToolbarBinding().ivBack.setOnClickListener { actions.onClear() }
    }
}
