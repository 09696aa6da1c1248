/*
 * Shows an exercise's session history: position 0 is a header with the exercise name, and each
 * later position is one month entry of sessionHistoryList. Binding a month sorts its sessions with
 * SessionDateComparator, merges sessions that share idDetail, orders the groups with
 * SessionGroupDateComparator and inflates one row per group into iconView. Each row shows its
 * group's first completion date and, when clicked, hands the exercise and the group's sessions to
 * SessionGroupListener. Groups are rebuilt on every bind, and iconView is emptied before rows are
 * added, so a recycled holder never keeps rows from an earlier month.
 */
package app.workout.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.support.DateUtils
import app.support.TimeFormatter
import app.ui.binding.ContainerBinding
import app.ui.binding.OptionItemBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.api.training.historical.HistoricalSessionsList
import com.zalnerix.common.entities.api.training.historical.HistoricalSessionsListItem

class SessionHistoryAdapter(
    private val context: Context,
    private val sessionHistoryList: HistoricalSessionsList,
    private val regionalConfig: RegionalConfigurationDataSettings,
    private val exercise: Exercise,
    private val listener: SessionGroupListener,
    private val timeZoneData: TimeZoneData
) : Adapter<ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return if (position == 0)
            TYPE_HEADER
        else
            TYPE_ITEM
    }

    override fun getItemCount(): Int {
        // One extra position holds the header: three months give four positions, and an empty list
        // still shows the header.
        return sessionHistoryList.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_HEADER) {
            // Header and month holders are later told apart by their class in onBindViewHolder,
            // not by viewType.
            ContextViewHolder(
                binding = ContainerBinding.inflateSessionHistoryHeader(inflater, parent),
                context = context
            )
        } else {
            SessionGroupViewHolder(
                binding = OptionItemBinding.inflateSessionHistoryMonth(inflater, parent),
                context = context
            )
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is ContextViewHolder) {
            (holder.binding.contentView as TextView).text = exercise.exercise.orEmpty()
        } else if (holder is SessionGroupViewHolder) {
            // Shifted by one for the header, so position 1 binds month index 0.
            val onMonthGroup: HistoricalSessionsListItem =
                sessionHistoryList[position - 1]

            holder.binding.run {
                val monthNames = mutableListOf<String>()
                // Month is 1-based, so month 3 reads index 2; it must lie within the names
                // TimeFormatter returns.
                monthNames.addAll(
                    TimeFormatter.monthNames(appContext = holder.context)
                )
                (nameText as TextView).text = monthNames[onMonthGroup.month - 1]
                (iconView as LinearLayout).removeAllViews()

                // Sorting before grouping keeps each group's list in this order, so its first
                // element is the one that both the group comparator and the date label use.
                val sessionsSortedByDate: List<HistoricalSession> =
                    onMonthGroup.sessions.sortedWith(SessionDateComparator())

                val sessionGroups: MutableList<Pair<Long, ArrayList<HistoricalSession>>> =
                    mutableListOf()

                // Sessions sharing the same detail id are collected into one group.
                for (session: HistoricalSession in sessionsSortedByDate) {
                    // This is a linear search for an existing group. ArrayList.add returns true,
                    // so let never yields null and the elvis branch runs only when no group
                    // matches. For example, ids 7, 9, 7 give group 7 with two sessions and group 9
                    // with one.
                    sessionGroups.find { it.first == session.idDetail }?.let {
                        it.second.add(session)
                    } ?: sessionGroups.add(
                        session.idDetail to arrayListOf(session)
                    )
                }

                val groupsSortedByDate: List<Pair<Long, ArrayList<HistoricalSession>>> =
                    sessionGroups.sortedWith(SessionGroupDateComparator())

                for (pair: Pair<Long, ArrayList<HistoricalSession>> in groupsSortedByDate) {
                    // The label uses the group's first session, parsed by DateUtils and printed in
                    // the regional date pattern and the zone from timeZoneData.
                    val dateString: String = DateUtils.formatDate(
                        date = DateUtils.parseDateInZone(
                            dateToParse = pair.second.first().dateCompleted
                        ),
                        dateFormat = regionalConfig.date,
                        timeZone = timeZoneData.getTimeZoneByIana()
                    )
                    // The item only carries the exercise, group and listener into the click
                    // handler. The row is inflated without a parent, so iconView supplies its
                    // layout params on addView.
                    SessionGroupItem(
                        date = dateString,
                        exercise = exercise,
                        group = pair,
                        listener = listener
                    ).let { item ->
                        LayoutInflater.from(root.context)
                            .inflate(R.layout.itemview_content_session_history, null, false)
                            .run {
                                val separator: LinearLayout? =
                                    findViewById(R.id.separator)
                                val date: TextView? = findViewById(R.id.tv_date)
                                val details: TextView? = findViewById(R.id.tv_details)
                                // All three views must exist in the row layout; the when names the
                                // first missing one, checked in the order separator, tv_date,
                                // tv_details.
                                if (separator == null || date == null || details == null) {
                                    val missingId: Int = when {
                                        separator == null -> R.id.separator
                                        date == null -> R.id.tv_date
                                        else -> R.id.tv_details
                                    }
                                    throw NullPointerException(
                                        "Missing required view with ID: " +
                                            resources.getResourceName(missingId)
                                    )
                                }

                                // The listener receives the group's own list, the one built in the
                                // grouping loop.
                                setOnClickListener {
                                    item.listener.onGroupSelected(
                                        item.exercise,
                                        item.group.second
                                    )
                                }
                                date.text = dateString

                                // Rows are appended in groupsSortedByDate order.
                                iconView.addView(this)
                            }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The values only need to differ from each other.
         */
        private const val TYPE_HEADER = 1
        private const val TYPE_ITEM = 2
    }
}
