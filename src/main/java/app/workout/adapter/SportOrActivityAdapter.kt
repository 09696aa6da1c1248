/*
 * Runs the nested list inside a FilterSectionAdapter section: type 3 shows
 * activitiesAndSports.sports and any other type its activities. onCreateViewHolder inflates
 * item_sport_or_activity, looks up five child views by id and wraps them in a ScreenBinding held
 * by a SportOrActivityViewHolder. onBindViewHolder sets the name, image and switch of each row,
 * taking the switch state from elementsSelected. Switch and row clicks go to listener objects that
 * receive the holder or this adapter.
 */
package app.workout.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.addreplace.GetActivitiesAndSportsCenter
import com.zalnerix.common.entities.uimodel.training.ElementsSelectedToAddOrReplace
import app.adapters.CardTouchListener
import app.centers.ui.ActivityRowClickListener
import app.listing.holders.SharedActionClickListener
import app.ui.binding2.ScreenBinding
import app.workout.callbacks.ExerciseFilterListener
import androidx.viewbinding.ViewBindings
import android.view.View
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * [SportOrActivityAdapter] lists the sports (type 3) or the activities of the center with a selection switch.
 */
class SportOrActivityAdapter(
    internal val delegate: ExerciseFilterListener,
    internal val activitiesAndSports: GetActivitiesAndSportsCenter,
    private val type: Int,
    private val elementsSelected: ElementsSelectedToAddOrReplace
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Uses the same type test as onBindViewHolder, so every position is a valid index into the
     * list being shown.
     */
    override fun getItemCount(): Int =
        if (type == 3) activitiesAndSports.sports.size else activitiesAndSports.activities.size

    /**
     * The children are required in a fixed order: card, guideline, image, switch and text. The
     * first one not found ends the chain, and its resource name goes into the
     * NullPointerException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sport_or_activity, parent, false)
        var missingId = R.id.cardview_add_or_replace_exercise
        val cardView = ViewBindings.findChildViewById<View>(view, R.id.cardview_add_or_replace_exercise) as MaterialCardView?
        if (cardView != null) {
            missingId = R.id.guideline
            val guideline = ViewBindings.findChildViewById<View>(view, R.id.guideline) as Guideline?
            if (guideline != null) {
                missingId = R.id.iv_add_or_replace_element
                val imageView = ViewBindings.findChildViewById<View>(view, R.id.iv_add_or_replace_element) as ImageView?
                if (imageView != null) {
                    missingId = R.id.switch_add_or_replace_element
                    val switchView = ViewBindings.findChildViewById<View>(view, R.id.switch_add_or_replace_element) as SwitchCompat?
                    if (switchView != null) {
                        missingId = R.id.tv_add_or_replace_element
                        val textView = ViewBindings.findChildViewById<View>(view, R.id.tv_add_or_replace_element) as TextView?
                        if (textView != null) {
                            // The holder gets this adapter's delegate and selection object along
                            // with the binding.
                            return SportOrActivityViewHolder(
                                ScreenBinding(
                                    view as CoordinatorLayout,
                                    cardView,
                                    guideline,
                                    imageView,
                                    switchView,
                                    textView,
                                    7
                                ),
                                delegate,
                                elementsSelected
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns SportOrActivityViewHolder.
        with(holder as SportOrActivityViewHolder) {
            if (type == 3) {
                val sport = activitiesAndSports.sports[position]
                binding.label.text = sport.name
                val imageView = binding.extra as ImageView
                // Sports load sport.image.url; the activities branch below loads activity.photo
                // instead.
                Glide.with(imageView).load(sport.image.url)
                    .thumbnail(Glide.with(imageView).load(null as String?))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView)
                val switchView = binding.accessory as SwitchCompat
                // The switch is checked when any selected sport has this sport's id; it is set on
                // every bind, so a recycled row drops its old state.
                switchView.isChecked = this.elementsSelected.sportsSelected.any { it.id == sport.id }
                // Switch taps go to SharedActionClickListener with code 14, the holder and the
                // sport; row taps go to CardTouchListener with the position, 2 and this adapter.
                switchView.setOnClickListener(SharedActionClickListener(14, this, sport))
                itemView.setOnClickListener(CardTouchListener(position, 2, this@SportOrActivityAdapter))
            } else {
                val activity = activitiesAndSports.activities[position]
                binding.label.text = activity.name
                val imageView = binding.extra as ImageView
                Glide.with(imageView).load(activity.photo)
                    .thumbnail(Glide.with(imageView).load(null as String?))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView)
                val switchView = binding.accessory as SwitchCompat
                // Activities mirror the sports branch: the check comes from activitiesSelected,
                // switch taps carry the activity, and row taps use ActivityRowClickListener with
                // the position, 5 and this adapter.
                switchView.isChecked = this.elementsSelected.activitiesSelected.any { it.id == activity.id }
                switchView.setOnClickListener(SharedActionClickListener(14, this, activity))
                itemView.setOnClickListener(ActivityRowClickListener(position, 5, this@SportOrActivityAdapter))
            }
        }
    }
}
