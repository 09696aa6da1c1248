package app.workout.header

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ExerciseElementBinding
import app.workout.callbacks.ExerciseFilterListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.uimodel.training.ElementsSelectedToAddOrReplace

/**
 * In mode 1 only one activity or sport can be chosen at a time; in other modes a row's checked
 * state follows exercisesSelected.
 */
class ActivityOrSportViewHolder(
    private val binding: ExerciseElementBinding,
    private val mode: Int,
    private val delegate: ExerciseFilterListener,
    private val elementsSelected: ElementsSelectedToAddOrReplace,
) : RecyclerView.ViewHolder(binding.rootView) {
    companion object {
        const val VIEW_TYPE = 0
    }

    fun bindActivity(activity: Activity) {
        binding.deleteText.text = activity.name
        // Loading a null thumbnail shows nothing until the real image arrives, so a recycled row
        // does not keep its old picture.
        Glide.with(binding.ivAddOrReplaceElement).load(activity.photo)
            .thumbnail(Glide.with(binding.ivAddOrReplaceElement).load(null as String?))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivAddOrReplaceElement)
        // Each branch sets every view it touches, including the listener, so recycled rows never
        // carry over state from an earlier bind.
        if (mode == 1) {
            // Only index 0 is compared, which relies on mode 1 keeping at most one selection.
            if (elementsSelected.activitiesSelected.isNotEmpty() && elementsSelected.activitiesSelected[0].id == activity.id) {
                binding.seriesNameText.isChecked = true
                binding.deleteIcon.visibility = View.GONE
                binding.deleteIcon.setOnClickListener(null)
            } else if (elementsSelected.activitiesSelected.isNotEmpty() && elementsSelected.activitiesSelected[0].id != activity.id) {
                binding.seriesNameText.isChecked = false
                binding.deleteIcon.visibility = View.VISIBLE
                // consumes clicks while another element is selected
                binding.deleteIcon.setOnClickListener { }
            } else {
                binding.seriesNameText.isChecked = false
                binding.deleteIcon.visibility = View.GONE
                binding.deleteIcon.setOnClickListener(null)
            }
        } else {
            // Activities are matched against exercise ids here, so the ids must share one space.
            binding.seriesNameText.isChecked =
                elementsSelected.exercisesSelected.any { it.id == activity.id }
        }
        // The activity is passed as the third argument; the sport path uses the fourth.
        binding.seriesNameText.setOnClickListener { delegate.setChecked(null, null, activity) }
    }

    fun bindSport(sport: Sport) {
        binding.deleteText.text = sport.name
        Glide.with(binding.ivAddOrReplaceElement).load(sport.image.url)
            .thumbnail(Glide.with(binding.ivAddOrReplaceElement).load(null as String?))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivAddOrReplaceElement)
        // Same single-selection rules as for activities, but read from sportsSelected.
        if (mode == 1) {
            if (elementsSelected.sportsSelected.isNotEmpty() && elementsSelected.sportsSelected[0].id == sport.id) {
                binding.seriesNameText.isChecked = true
                binding.deleteIcon.visibility = View.GONE
                binding.deleteIcon.setOnClickListener(null)
            } else if (elementsSelected.sportsSelected.isNotEmpty() && elementsSelected.sportsSelected[0].id != sport.id) {
                binding.seriesNameText.isChecked = false
                binding.deleteIcon.visibility = View.VISIBLE
                // consumes clicks while another element is selected
                binding.deleteIcon.setOnClickListener { }
            } else {
                binding.seriesNameText.isChecked = false
                binding.deleteIcon.visibility = View.GONE
                binding.deleteIcon.setOnClickListener(null)
            }
        } else {
            binding.seriesNameText.isChecked = elementsSelected.exercisesSelected.any {
                it.id == sport.id
            }
        }
        // The sport goes in the fourth argument, keeping it apart from the activity path.
        binding.seriesNameText.setOnClickListener { delegate.setChecked(null, null, null, sport) }
    }
}
