/*
 * Shows a filter header at position 0 followed by either sports or activities, picked by the
 * sub-filter id stored in elements.filterExerciseControl. countItems sizes the list part,
 * getItemCount adds the header, and onBindViewHolder reads the same list with position minus one.
 * updateData swaps both lists inside elements and redraws everything. Sport rows report a click
 * straight to the fragment, which serves as ExerciseFilterListener, while activity rows go through
 * ListItemClickListener.
 */
package app.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.centers.ui.ActivityRowClickListener
import app.ui.binding.ExerciseElementBinding
import app.ui.binding3.ExerciseFilterHeaderBinding
import app.ui.listeners.ListItemClickListener
import app.workout.callbacks.ExerciseFilterListener
import app.workout.header.ActivityOrSportViewHolder
import app.workout.header.ExerciseFilterFragment
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarFragment

class AddReplaceAdapter(
    val subFilterId: Int,
    val elements: ElementsToAddOrReplace,
    fragment: RegisterActivityLogsInCalendarFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The fragment must implement ExerciseFilterListener, and it receives header events and sport
     * selections.
     */
    val filterExerciseListener: ExerciseFilterListener = fragment

    /**
     * Stays null until onCreateViewHolder first builds a header holder, then points at the latest
     * one.
     */
    var filterHolder: ExerciseFilterFragment? = null

    /** Row 0 is the filter header, so list rows start at position 1. */
    val hasHeaders = true

    /**
     * Copies both lists into new ArrayLists before handing them to elements, then redraws every
     * row, since either count may change.
     */
    fun updateData(activities: List<Activity>, sports: List<Sport>) {
        elements.replaceActivities(ArrayList(activities))
        elements.replaceSports(ArrayList(sports))
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // With 3 sports under the sport filter this returns 4. With both lists empty it still
        // returns 1, so the header and its empty state stay visible.
        return countItems() + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Sport and activity rows share one view type, and only the sub-filter decides which list
        // they read.
        return if (position == 0) ITEM_TYPE_FILTER else ITEM_TYPE_EXERCISES
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ExerciseFilterFragment) {
            // Counts list rows only, so zero here switches the header to its empty state.
            val numItems = countItems()
            with(holder) {
                with(bindingView) {
                    val context = itemView.context

                    toolbarComponent.apply {
                        setTitle(context.getString(R.string.txt_log_activity))
                        getToolbarBinding().ivLeftToolbar.visibility = View.GONE
                        getToolbarBinding().ivRightToolbar.visibility = View.VISIBLE
                        // The right toolbar icon resets the filter through the holder's delegate.
                        getToolbarBinding().ivRightToolbar.setOnClickListener { holder.delegate.onFilterReset() }
                    }

                    groupFilterExercise.visibility = View.GONE
                    btnFilterExercise.root.visibility = View.GONE


                    with(etSearchExercise) {
                        // Detaching the watcher first stops setText from reporting the restored
                        // text as a new edit, and it is attached again afterwards.
                        removeTextChangedListener(textWatcher)
                        filterControl.filterText?.let {
                            setText(it)
                        }
                        addTextChangedListener(textWatcher)
                    }
                    tvShowingExercises.text = filterControl.txtSubFilter

                    showEmptyState(numItems == 0)
                }
            }
        } else {
            // The same sub-filter that countItems measures picks the list.
            if (elements.filterExerciseControl.subFilterId == SPORT_FILTER_ID) {
                val sportViewHolder = holder as ActivityOrSportViewHolder
                // The header occupies position 0, so position 1 maps to sports[0].
                val sport = elements.activitiesAndSports.sports[position - 1]
                sportViewHolder.bindSport(sport)
                with(holder.itemView) {
                    setOnClickListener { filterExerciseListener.onSportSelected(sport) }
                }
            } else {
                val activityViewHolder = holder as ActivityOrSportViewHolder
                val activity = elements.activitiesAndSports.activities[position - 1]
                activityViewHolder.bindActivity(activity)
                with(holder.itemView) {
                    // Passes the header-inclusive position, so the receiver must subtract one to
                    // reach the activity.
                    setOnClickListener(ListItemClickListener(this@AddReplaceAdapter, position, 2))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == ITEM_TYPE_FILTER) {
            // The cast needs the adapter to be attached to a RecyclerView.
            val binding = ExerciseFilterHeaderBinding.inflate(inflater, parent as RecyclerView)
            // Gets the same filterExerciseControl that countItems reads, so header state and list
            // size stay in step.
            ExerciseFilterFragment(
                binding,
                filterExerciseListener,
                null,
                elements.filterExerciseControl,
                0
            ).also { filterHolder = it }
        } else {
            // Every list row gets the same elementsSelectedToAddOrReplace collection from
            // elements.
            ActivityOrSportViewHolder(
                ExerciseElementBinding.inflate(inflater, parent as RecyclerView),
                ITEM_TYPE_EXERCISES,
                filterExerciseListener,
                elements.elementsSelectedToAddOrReplace
            )
        }
    }

    //Count the items for the list
    fun countItems(): Int {
        // Any id other than SPORT_FILTER_ID, unknown ones included, falls back to the activities
        // list.
        return when (elements.filterExerciseControl.subFilterId) {
            //SportFilterId: -> Size sports
            SPORT_FILTER_ID -> elements.activitiesAndSports.sports.size
            //Size activities
            else -> elements.activitiesAndSports.activities.size
        }
    }

    private companion object {
        private const val ITEM_TYPE_FILTER = 0
        private const val ITEM_TYPE_EXERCISES = 1
        /**
         * Compared in both countItems and onBindViewHolder, so both choose the same list.
         */
        private const val SPORT_FILTER_ID = 13
    }
}
