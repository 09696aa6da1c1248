/*
 * CalendarAdapter shows a calendar screen as a single list. Position 0 is a header row with the
 * month grid. Then comes one row per entry of the chosen day, or a single empty-day row when there
 * are none. The last row is a log-activity button. onQueryChanged replaces the entries and redraws
 * every row, header included. The header holder receives the same Calendar and listener as the
 * adapter, so month changes and day taps reach that listener. Entry-row taps go through
 * DispatchingClickListener with the adapter passed in.
 */
package app.calendar

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.ui.binding.AddElementBinding
import binding.ItemviewCalendarBinding
import binding.ItemviewContentWorkoutsCalendarBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.TimeZoneData
import logs.CalendarItemType
import exercise.CalendarLogs
import app.ui.listeners3.DispatchingClickListener
import java.util.Calendar

class CalendarAdapter(
    val calendar: Calendar,
    private val datesWithInformation: ArrayList<String>,
    private val sundayFirst: Boolean,
    private val showLogButton: Boolean,
    listener: CalendarListener,
    val timeZoneData: TimeZoneData
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val listener: CalendarListener = listener
    val items = ArrayList<CalendarLogs>()
    /**
     * Set each time a header holder is created, so it points at the newest one; it stays null
     * until onCreateViewHolder runs for view type 1.
     */
    var calendarHolder: CalendarHeaderViewHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {

                val li = ItemviewCalendarBinding.inflate(inflater, parent, false)
                calendarHolder = CalendarHeaderViewHolder(
                    li, calendar, sundayFirst, datesWithInformation, listener, timeZoneData
                )
                // calendarHolder is a nullable var that Kotlin cannot smart-cast, so the cast
                // gives this branch a non-null ViewHolder.
                calendarHolder as RecyclerView.ViewHolder
            }
            3 -> {

                // inflateAddElement takes the RecyclerView itself, which is why the parent is cast
                // here.
                val binding = AddElementBinding.inflateAddElement(inflater, parent as RecyclerView)
                BindingViewHolder(
                    binding, showLogButton
                )
            }
            else -> {

                // View type 2, and any type other than 1 or 3, gets an entry row.
                val li = ItemviewContentWorkoutsCalendarBinding.inflate(inflater, parent, false)
                WorkoutContentViewHolder(li)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, adapterPosition: Int) {
        when (holder) {
            is CalendarHeaderViewHolder ->
                holder.bindWeek()
            is WorkoutContentViewHolder -> {
                // The header sits at position 0, so entry rows are shifted by one: adapter
                // position 1 reads items[0]. With no items, the single middle row gets null and
                // shows the empty text.
                val log = if (items.isNotEmpty()) items[adapterPosition - 1] else null
                with(holder) {
                    with(binding.tvContentWorkoutCalendarEmpty) {
                        if (log != null) {
                            val resources = itemView.context
                            val logType = CalendarItemType.of(log.type)

                            holder.binding.tvTitle.text =
                                when (logType) {
                                    // A missing session number becomes -1 and every "-1" is then
                                    // stripped from the formatted text, so the string appears
                                    // without a number.
                                    CalendarItemType.SESSION ->
                                        resources
                                            .getString(
                                                R.string.txt_sessions_enumerator,
                                                log.session?.numberSession ?: -1
                                            ).replace("-1", "")
                                    CalendarItemType.WORKOUT,
                                    CalendarItemType.MACHINE,
                                    CalendarItemType.SPORT_CENTER_CLASS,
                                    CalendarItemType.SPORT_TYPE ->
                                        log.title
                                }

                            // Sessions show their log title on this second line; the other types
                            // show it in tvTitle and a type label here.
                            holder.binding.tvWorkoutsType.text =
                                when (logType) {
                                    CalendarItemType.SESSION ->
                                        log.title
                                    CalendarItemType.MACHINE ->
                                        resources.getString(R.string.txt_machine)
                                    CalendarItemType.SPORT_TYPE ->
                                        resources.getString(R.string.txt_sport)
                                    CalendarItemType.SPORT_CENTER_CLASS ->
                                        resources.getString(R.string.txt_sport_center_classes)
                                    CalendarItemType.WORKOUT ->
                                        resources.getString(R.string.txt_workout)
                                }

                            // Both branches set both visibilities because holders are recycled, so
                            // exactly one of the content layout or the empty text is visible.
                            binding.lyContentsWorkoutCalendar.visibility = View.VISIBLE
                            binding.tvContentWorkoutCalendarEmpty.visibility = View.GONE
                        } else {
                            binding.tvContentWorkoutCalendarEmpty.visibility = View.VISIBLE
                            binding.lyContentsWorkoutCalendar.visibility = View.GONE
                        }
                    }

                    // An empty row clears the listener so that a recycled holder does not keep the
                    // tap of a previous log.
                    if (log != null) {
                        itemView.setOnClickListener(DispatchingClickListener(12, log, this@CalendarAdapter))
                    } else {
                        itemView.setOnClickListener(null)
                    }
                }
            }
            else -> {

                (holder as BindingViewHolder).run {
                    (binding.textView as TextView).text =
                        itemView.context.getString(R.string.txt_log_activity)
                    (binding.helper as FloatingActionButton).setOnClickListener { listener.onLogActivityClicked() }
                    // The button follows the holder's showDivider: when false it is tinted gray,
                    // when true the corporate color.
                    binding.helper.apply {
                        if (!showDivider) {
                            backgroundTintList =
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        itemView.context,
                                        R.color.gray_edit_parameters_active
                                    )
                                )
                        }
                        else {
                            backgroundTintList =
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        itemView.context,
                                        R.color.corporate_color
                                    )
                                )
                        }
                        // A disabled view takes no clicks, so onLogActivityClicked can only fire
                        // when showDivider is true.
                        isEnabled = showDivider
                    }
                }
            }
        }
    }

    // 1: calendar header, 3: log activity button, 2: workout content
    override fun getItemViewType(position: Int): Int = when (position) {
        // With no items there are 3 rows: 0 is the header, 1 the empty row and 2 the button.
        0 -> 1
        itemCount - 1 -> 3
        else -> 2
    }

    /**
     * The count is the larger of items.size and 1, plus 2: four entries give 6 rows, no entries
     * give 3.
     */
    override fun getItemCount() = when {
        items.isEmpty() -> 1
        else -> items.size
    } + 2


    /** Shows the entries of the day chosen, or the empty-day row when there are none. */
    fun onQueryChanged(logs: List<CalendarLogs>?) {
        // A null list leaves items empty, which brings back the empty-day row;
        // notifyDataSetChanged also rebinds the header.
        items.clear()
        logs?.let { items.addAll(it) }
        notifyDataSetChanged()
    }
}
