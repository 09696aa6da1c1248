/*
 * Runs a list whose first row is a filter header and whose other rows come from one of three lists
 * in elementsToAddOrReplace: sports, activities or exercises. getFilteredCount picks the list from
 * filterExerciseControl's filterType and subFilterId, and setArrayLists makes the same choice when
 * binding, so the two must stay in step or a row can index past its list. Every data row is
 * shifted by one for the header, so row position p reads list index p - 1. The header holder is
 * kept in the public filterHolder field once created, and row taps go to delegate or to
 * ClickHandler objects.
 */
package app.workout.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ExerciseElementBinding
import app.ui.binding3.ExerciseFilterHeaderBinding
import app.workout.callbacks.ExerciseFilterListener
import app.workout.header.ActivityOrSportViewHolder
import app.workout.header.ExerciseFilterFragment
import app.ui.listeners3.ClickHandler
import com.bumptech.glide.Glide
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseFragment
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * [ExerciseFilterAdapter] shows the filter header followed by the sports, activities or exercises of the current filter.
 */
class ExerciseFilterAdapter(
    private val mode: Int,
    private val elementsToAddOrReplace: ElementsToAddOrReplace,
    private val fragment: FragmentManager,
    delegate: AddOrReplaceExerciseFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The AddOrReplaceExerciseFragment passed in is stored as an ExerciseFilterListener; the
     * header and every item holder receive this same object for their callbacks.
     */
    @JvmField val delegate: ExerciseFilterListener = delegate
    /**
     * Null until onCreateViewHolder builds a header holder; if the header is created again, this
     * holds the latest one.
     */
    var filterHolder: ExerciseFilterFragment? = null

    /**
     * One header row plus the filtered items; with an empty list the count is 1, so the header
     * still shows.
     */
    override fun getItemCount(): Int = getFilteredCount() + 1

    /**
     * Position 0 is type 1 (header) and every other position is type 2 (item); onCreateViewHolder
     * branches on exactly these two values.
     */
    override fun getItemViewType(position: Int) = if (position == 0) 1 else 2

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
            // The cast turns the nullable field back into the non-null holder just stored in it.
            filterHolder as ExerciseFilterFragment
        } else {
            // Item holders receive the mode and the shared selection object, which setArrayLists
            // reads back through holder.mode and holder.elementsSelected.
            ActivityOrSportViewHolder(
                ExerciseElementBinding.inflate(inflater, parent as RecyclerView),
                mode,
                delegate,
                elementsToAddOrReplace.elementsSelectedToAddOrReplace
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ExerciseFilterFragment -> {
                // The header shows its empty state exactly when the current filter's list has no
                // items, e.g. filterType 0 and subFilterId 13 with zero sports.
                holder.showEmptyState(getFilteredCount() == 0)
            }
            is ActivityOrSportViewHolder -> {
                with(elementsToAddOrReplace) {
                    setArrayLists(holder, position)
                }
            }
        }
    }

    /**
     * Binds one item row from the list getFilteredCount also counts, at index position - 1 because
     * row 0 is the header; e.g. row 3 shows the item at index 2. Click listeners are set on
     * holder.itemView at every bind, so a recycled row never keeps the previous item's listener.
     */
    private fun setArrayLists(holder: ActivityOrSportViewHolder, position: Int) {
        with(elementsToAddOrReplace) {
            with(holder.itemView) {
                when {
                    // Filter type 0 with sub filter 13 lists sports, with sub filter 0 activities
                    filterExerciseControl.filterType == 0 &&
                    filterExerciseControl.subFilterId == 13 -> {
                            // Sports case: the row tap forwards this sport to
                            // delegate.onSportSelected.
                            val sportObject = activitiesAndSports.sports[position - 1]
                            holder.bindSport(sportObject)
                            setOnClickListener { delegate.onSportSelected(sportObject) }
                    }
                    filterExerciseControl.filterType == 0 &&
                    filterExerciseControl.subFilterId == 0 -> {
                        val activityObject = activitiesAndSports.activities[position - 1]
                        holder.bindActivity(activityObject)
                        setOnClickListener { delegate.onActivitySelected(activityObject) }
                    }
                    else -> {
                        // Any other filter lists exerciseList, including filterType 0 with a
                        // subFilterId other than 13 or 0.
                        val exercise = exerciseList[position - 1]
                        val elementsSelected = holder.elementsSelected
                        holder.binding.apply {
                            val imageView = separator as ImageView
                            val imageSecondary = exercise.imageSecondary
                            // Uses the secondary image when both it and its url are present,
                            // otherwise the main image's url, center-cropped; both loads cache all
                            // variants on disk.
                            if (imageSecondary != null && imageSecondary.url != null) {
                                Glide.with(imageView).load(imageSecondary.url)
                                    .thumbnail(Glide.with(imageView).load(null as String?))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(imageView)
                            } else {
                                Glide.with(imageView).load(exercise.image.url)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .centerCrop()
                                    .into(imageView)
                            }
                            tvDelseries.text = exercise.title
                            // In mode 1 only the first selected exercise is compared: the row with
                            // its id is checked and hides ivDelSerie, other rows are unchecked and
                            // show ivDelSerie while anything is selected, and with nothing
                            // selected every row is unchecked with ivDelSerie hidden. In any other
                            // mode the switch is checked whenever any selected exercise shares
                            // this row's id.
                            if (holder.mode == 1) {
                                if (elementsSelected.exercisesSelected.isNotEmpty() && elementsSelected.exercisesSelected[0].id == exercise.id) {
                                    (tvName as SwitchCompat).isChecked = true
                                    ivDelSerie.visibility = View.GONE
                                    // Clearing the listener as well as hiding the view keeps a
                                    // recycled row from carrying the listener set in the next
                                    // branch.
                                    ivDelSerie.setOnClickListener(null)
                                } else if (elementsSelected.exercisesSelected.isNotEmpty() && elementsSelected.exercisesSelected[0].id != exercise.id) {
                                    (tvName as SwitchCompat).isChecked = false
                                    ivDelSerie.setOnClickListener { }
                                    ivDelSerie.visibility = View.VISIBLE
                                } else {
                                    (tvName as SwitchCompat).isChecked = false
                                    ivDelSerie.visibility = View.GONE
                                    ivDelSerie.setOnClickListener(null)
                                }
                            } else {
                                (tvName as SwitchCompat).isChecked =
                                    elementsSelected.exercisesSelected.any { exerciseSelected -> exerciseSelected.id == exercise.id }
                            }
                            // The switch gets a ClickHandler with code 14 and the holder, the row
                            // one with code 12 and this adapter; both carry the exercise.
                            tvName.setOnClickListener(
                                ClickHandler(
                                    14,
                                    holder,
                                    exercise
                                )
                            )
                            setOnClickListener(ClickHandler(12, this@ExerciseFilterAdapter, exercise))
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts sports for filterType 0 with subFilterId 13, activities for filterType 0 with
     * subFilterId 0, and exerciseList otherwise. getItemCount adds one for the header, and the
     * header's empty state depends on this count being 0.
     */
    fun getFilteredCount(): Int = with(elementsToAddOrReplace) {
        if (filterExerciseControl.filterType == 0) {
            if (filterExerciseControl.subFilterId == 13) {
                activitiesAndSports.sports.size
            } else if (filterExerciseControl.subFilterId == 0) {
                activitiesAndSports.activities.size
            } else {
                exerciseList.size
            }
        } else {
            exerciseList.size
        }
    }
}
