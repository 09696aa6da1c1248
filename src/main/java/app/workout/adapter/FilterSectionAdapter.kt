/*
 * Drives a fixed three-row list: a filter header, then an activities section, then a sports
 * section, where each section is a title above its own nested list run by SportOrActivityAdapter.
 * onCreateViewHolder builds the header as an ExerciseFilterFragment kept in filterHolder, and each
 * section from the content_recycler_sport_or_activity layout. onBindViewHolder sets the header's
 * empty state and fills the sections from elementsToAddOrReplace.activitiesAndSports. Each section
 * passes its view type, 4 or 3, to the nested adapter, which treats 3 as sports and anything else
 * as activities.
 */
package app.workout.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.items.DoubleHeaderRowBinding
import app.ui.binding3.ExerciseFilterHeaderBinding
import app.workout.callbacks.ExerciseFilterListener
import app.workout.header.ExerciseFilterFragment
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.addreplace.GetActivitiesAndSportsCenter
import com.zalnerix.common.entities.uimodel.training.ElementsSelectedToAddOrReplace
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseFragment
import androidx.viewbinding.ViewBindings

/**
 * [FilterSectionAdapter] shows the filter header, the activities section and the sports section.
 */
class FilterSectionAdapter(
    private val mode: Int,
    private val elementsToAddOrReplace: ElementsToAddOrReplace,
    private val fragment: FragmentManager,
    delegate: AddOrReplaceExerciseFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stored as the listener interface; the header and every nested SportOrActivityAdapter receive
     * this same object.
     */
    private val delegate: ExerciseFilterListener = delegate
    var filterHolder: ExerciseFilterFragment? = null

    /**
     * Always three rows whatever the data holds; a section with no items is hidden, not removed.
     */
    override fun getItemCount(): Int = 3

    // 1 = header, 4 = activities, 3 = sports
    override fun getItemViewType(position: Int) = when (position) {
        0 -> 1
        1 -> 4
        else -> 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            filterHolder = ExerciseFilterFragment(
                ExerciseFilterHeaderBinding.inflate(inflater, parent as RecyclerView),
                delegate,
                fragment,
                elementsToAddOrReplace.filterExerciseControl,
                mode
            )
            filterHolder as ExerciseFilterFragment
        } else {
            // Both section types share one layout; the list and title are found by id, and if
            // either is missing the code throws.
            val view = inflater.inflate(
                R.layout.content_recycler_sport_or_activity,
                parent,
                false
            )
            // missingId follows the lookup in progress, first the list id and then the title id,
            // so the exception names the resource that was not found.
            var missingId = R.id.rv_content_sport_activity
            val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.rv_content_sport_activity) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.tv_content_sport_activity_title
                val titleView = ViewBindings.findChildViewById<View>(view, R.id.tv_content_sport_activity_title) as TextView?
                if (titleView != null) {
                    return SportsListViewHolder(
                        DoubleHeaderRowBinding(3, recyclerView, view as ConstraintLayout, titleView),
                        elementsToAddOrReplace.elementsSelectedToAddOrReplace
                    )
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    /**
     * Non-header rows are cast to SportsListViewHolder, which holds because onCreateViewHolder
     * creates only that type for types 3 and 4.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ExerciseFilterFragment -> {
                // The header shows its empty state only when both sports and activities are empty.
                holder.showEmptyState(hasNoSportsOrActivities())
            }
            else -> {
                // getItemViewType(position) gives 4 for row 1 and 3 for row 2, which tells
                // containView which section to fill.
                with(elementsToAddOrReplace) {
                    (holder as SportsListViewHolder).containView(activitiesAndSports, getItemViewType(position), holder.elementsSelected)
                }
            }
        }
    }

    /**
     * Type 4 fills the activities titled txt_sport_center_classes and type 3 the sports titled
     * txt_filter_sport; any other type changes nothing. A null or empty list hides the title and
     * list; otherwise both are made visible again, which a recycled holder needs after being
     * hidden. A new SportOrActivityAdapter is set on every bind.
     */
    private fun SportsListViewHolder.containView(
        activitiesAndSports: GetActivitiesAndSportsCenter,
        viewType: Int,
        elementsSelected: ElementsSelectedToAddOrReplace
    ) {
        binding.run {
            // The section's title and list, as the constructor call above stores them.
            val contentView = navView as TextView
            val headerView = navHostFragment
            if (viewType == 4) {
                if (activitiesAndSports.activities.isNullOrEmpty()) {
                    contentView.visibility = View.GONE
                    headerView.visibility = View.GONE
                } else {
                    contentView.visibility = View.VISIBLE
                    headerView.visibility = View.VISIBLE
                    contentView.text =
                        itemView.context.getString(R.string.txt_sport_center_classes)
                    (headerView as RecyclerView).adapter = SportOrActivityAdapter(
                        delegate,
                        activitiesAndSports,
                        viewType,
                        elementsSelected
                    )
                }
            } else if (viewType == 3) {
                if (activitiesAndSports.sports.isNullOrEmpty()){
                    contentView.visibility = View.GONE
                    headerView.visibility = View.GONE
                } else {
                    contentView.visibility = View.VISIBLE
                    headerView.visibility = View.VISIBLE
                    contentView.text = itemView.context.getString(R.string.txt_filter_sport)
                    (headerView as RecyclerView).adapter = SportOrActivityAdapter(
                        delegate,
                        activitiesAndSports,
                        viewType,
                        elementsSelected
                    )
                }
            }
        }
    }

    /**
     * True only when both lists are empty; for example, with one sport and no activities the
     * result is false.
     */
    fun hasNoSportsOrActivities(): Boolean {
        with(elementsToAddOrReplace) {
            return activitiesAndSports.sports.isEmpty() &&
                    activitiesAndSports.activities.isEmpty()
        }
    }
}
