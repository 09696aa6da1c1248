/*
 * Shows one exercise as a read-only list with four kinds of row: a header, one row per entry in
 * the series data, an add-series row for workout types 5 to 7, and a footer with the observation
 * text. getItemCount and getItemViewType work out the rows from the exercise type and the number
 * of series. onCreateViewHolder turns each view type into a holder built with enabled set to
 * false. onBindViewHolder then fills each row by checking the holder's class. Clicks go to the
 * fragment, which is passed in as the SerieEditListener.
 */
package app.training.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.items.WorkoutDetailsHeaderBinding
import app.editseries.ExerciseDescriptionHolder
import app.editseries.ExerciseItemHolder
import app.editseries.SerieEditHolder
import app.editseries.SerieSectionHolder
import app.ui.binding.AddElementBinding
import app.ui.binding.ExerciseElementBinding
import app.ui.binding3.WorkoutDetailsFooterBinding
import app.workout.callbacks.SerieEditListener
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.series.EditSerieData
import com.zalnerix.training.obsalin.fragment.ObsaLinExerciseDetailsFragment

class ExerciseDetailsAdapter(
    private val title: String,
    private val serieData: EditSerieData?,
    private val exercise: Exercise,
    private val fragment: ObsaLinExerciseDetailsFragment,
    private val regionalConfig: RegionalConfigurationDataSettings,
    private val timeZoneData: TimeZoneData
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set each time onCreateViewHolder builds a header holder, so it points to the most recent
     * one, or is null before the first header is created.
     */
    var headerHolder: ExerciseItemHolder? = null
    /**
     * The fragment itself is the listener, so its type must implement SerieEditListener; all row
     * callbacks below go through it.
     */
    private val actions: SerieEditListener = fragment

    /**
     * Adds one header row, one add-series row when idTypeWorkout is 5..7, and the series rows plus
     * one footer when the series list is present. Example: type 6 with 3 series gives 1 + 1 + 4 =
     * 6 rows. With no serieData, or a null series list, and a type outside 5..7, only the header
     * is counted.
     */
    override fun getItemCount(): Int {
        return 1 + (if (exercise.idTypeWorkout in 5..7) 1 else 0) + (serieData?.memberWorkoutDetails?.size?.plus(
            1
        ) ?: 0)
    }

    /**
     * Branches are tried in order, so position 0 stays the header even when it is also the last
     * row. With 6 rows and type 6: 0 is the header (1), 5 the footer (2), 4 the add-series row (3)
     * and 1..3 the series (4). Outside 5..7 the -1 key never equals a position, so no add-series
     * row appears.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> 1
        itemCount - 1 -> 2
        // the add-series row only exists for workout types 5..7
        (if (exercise.idTypeWorkout in 5..7) (itemCount - 2) else -1) -> 3
        else -> 4
    }

    /**
     * Branches on the holder's class, not the view type, so each branch relies on
     * onCreateViewHolder having made the matching holder for that position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ExerciseItemHolder) {
            ExerciseItemHolder.bindExerciseItem(
                holder = holder, title = title,
                exercise = exercise,
                actions = actions,
                extDate = false,
                date = null,
                timeZoneData = timeZoneData,
                regionalConfig = regionalConfig
            )
        } else if (holder is ExerciseDescriptionHolder) {
            holder.bindExercise(exercise)
            // Hides the description tab content, shows the muscle group section, selects the
            // second tab and hides the first tab's custom view, so the footer opens on the second
            // tab.
            holder.binding.lyTabDescription.visibility = View.GONE
            holder.binding.lyGroupMucle.visibility = View.VISIBLE
            val tab = holder.binding.tabLayoutTabsFragment.getTabAt(1)
            holder.binding.tabLayoutTabsFragment.selectTab(tab, true)
            holder.binding.tabLayoutTabsFragment.getTabAt(0)?.customView?.visibility = View.INVISIBLE
            holder.binding.groupTabObservationDisable.visibility = View.VISIBLE
        } else if (holder is SerieEditHolder) {
            (holder.binding.textView as TextView).text = holder.itemView.context.getString(R.string.btn_txt_add_series)
            (holder.binding.helper as View).let { fab ->
                fab.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.gray_edit_parameters_active
                    )
                )
                // The add-series button only forwards onCancel to the listener.
                fab.setOnClickListener { actions.onCancel() }
            }
        } else if (holder is SerieSectionHolder) {
            // With no serieData nothing is bound here; getItemCount adds no series rows in that
            // case anyway.
            serieData?.let { trainingData ->
                val idTypeWorkout = exercise.idTypeWorkout
                // Position minus one because the header takes position 0, so position 1 shows the
                // first series.
                val item = trainingData.memberWorkoutDetails[position - 1]
                holder.bindTitle(idTypeWorkout, position)
                holder.binding.apply {
                    val color = ContextCompat.getColor(rootView.context, R.color.gray_edit_parameters_active)
                    (ivDelSerie as ImageView).imageTintList = ColorStateList.valueOf(color)
                    tvDelseries.setTextColor(color)
                    // The delete control is tinted the same gray as the add button and also
                    // forwards onCancel to the listener.
                    btnDelSerie.setOnClickListener { actions.onCancel() }
                }
                // Passes the exercise type as numberSeries and editable set to false, in line with
                // the disabled holders created below.
                holder.bindFields(
                    numberSeries = idTypeWorkout,
                    serie = item,
                    editable = false,
                    regionalSettings = regionalConfig,
                    timeZoneData = timeZoneData,
                    listener = actions
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> ExerciseItemHolder(
                binding = WorkoutDetailsHeaderBinding.inflate(inflater, parent as RecyclerView),
                compact = false,
                videoLoaded = false
            ).also {
                headerHolder = it
            }
            // The footer text is the series observation, or an empty string when there is no
            // series data.
            2 -> ExerciseDescriptionHolder(
                text = serieData?.observation ?: "",
                binding = WorkoutDetailsFooterBinding.inflate(inflater, parent as RecyclerView),
                enabled = false
            )
            // Without series data, the add-series holder gets a new EditSerieData rather than
            // null.
            3 -> SerieEditHolder(
                serie = serieData ?: EditSerieData(),
                binding = AddElementBinding.inflateAddElement(inflater, parent as RecyclerView),
                enabled = false
            )
            else -> SerieSectionHolder(
                binding = ExerciseElementBinding.bind(
                    inflater.inflate(
                        R.layout.itemview_edit_serie,
                        parent,
                        false
                    )
                ),
                fragmentManager = fragment.childFragmentManager,
                enabled = false
            )
        }
    }
}
