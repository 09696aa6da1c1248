/*
 * Binds one add-or-replace row to either an Activity or a Sport. It sets the name, loads the
 * picture with Glide, and sets the switch from the shared ElementsSelectedToAddOrReplace object.
 * In mode 1 only the first selected element of the row's kind counts: the matching row is checked,
 * every other row gets a visible overlay, and with nothing selected all rows stay open. A tap on
 * the switch is handed to the delegate, and the holder never changes the selection itself.
 */
package app.workout.header

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ExerciseElementBinding
import app.workout.callbacks.ExerciseFilterListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.uimodel.training.ElementsSelectedToAddOrReplace

class ActivityOrSportViewHolder(
    val binding: ExerciseElementBinding,
    val mode: Int,
    val delegate: ExerciseFilterListener,
    val elementsSelected: ElementsSelectedToAddOrReplace,
) : RecyclerView.ViewHolder(binding.rootView) {
    companion object {
        const val VIEW_TYPE = 0
    }

    // The add-or-replace row's binding keeps its views by constructor position.
    private val nameText get() = binding.tvDelseries
    private val icon get() = binding.separator as ImageView
    private val switchView get() = binding.tvName as SwitchCompat
    private val overlay get() = binding.ivDelSerie

    fun bindActivity(activity: Activity) {
        nameText.text = activity.name
        Glide.with(icon).load(activity.photo)
            .thumbnail(Glide.with(icon).load(null as String?))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(icon)
        // Every branch below sets the checked state, the overlay visibility and the overlay
        // listener. A recycled holder would otherwise keep the previous row's state.
        if (mode == 1) {
            // Only index 0 is compared. If activitiesSelected holds ids 4 and 9, the row for 9 is
            // treated as not selected and gets the overlay.
            if (elementsSelected.activitiesSelected.isNotEmpty() && elementsSelected.activitiesSelected[0].id == activity.id) {
                switchView.isChecked = true
                overlay.visibility = View.GONE
                overlay.setOnClickListener(null)
            } else if (elementsSelected.activitiesSelected.isNotEmpty() && elementsSelected.activitiesSelected[0].id != activity.id) {
                switchView.isChecked = false
                overlay.visibility = View.VISIBLE
                // consumes clicks while another element is selected
                overlay.setOnClickListener { }
            } else {
                // This branch is reached only when activitiesSelected is empty.
                switchView.isChecked = false
                overlay.visibility = View.GONE
                overlay.setOnClickListener(null)
            }
        } else {
            // Outside mode 1 the row is checked when its id appears anywhere in exercisesSelected,
            // so several rows can be checked at once.
            switchView.isChecked =
                elementsSelected.exercisesSelected.any { it.id == activity.id }
        }
        // The listener is set again on each bind so it captures this row's activity and not one
        // from an earlier binding.
        switchView.setOnClickListener { delegate.onActivitySelected(activity) }
    }

    /**
     * Mirrors bindActivity, using sportsSelected, sport.image.url and onSportSelected.
     */
    fun bindSport(sport: Sport) {
        nameText.text = sport.name
        Glide.with(icon).load(sport.image.url)
            .thumbnail(Glide.with(icon).load(null as String?))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(icon)
        if (mode == 1) {
            if (elementsSelected.sportsSelected.isNotEmpty() && elementsSelected.sportsSelected[0].id == sport.id) {
                switchView.isChecked = true
                overlay.visibility = View.GONE
                overlay.setOnClickListener(null)
            } else if (elementsSelected.sportsSelected.isNotEmpty() && elementsSelected.sportsSelected[0].id != sport.id) {
                switchView.isChecked = false
                overlay.visibility = View.VISIBLE
                // consumes clicks while another element is selected
                overlay.setOnClickListener { }
            } else {
                switchView.isChecked = false
                overlay.visibility = View.GONE
                overlay.setOnClickListener(null)
            }
        } else {
            switchView.isChecked = elementsSelected.exercisesSelected.any {
                it.id == sport.id
            }
        }
        switchView.setOnClickListener { delegate.onSportSelected(sport) }
    }
}
