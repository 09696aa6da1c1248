/*
 * Shows the calendar tab: a month view adapter plus a loading overlay, fed by two LiveData streams
 * of CalendarViewModel. On each resume the overlay is shown and the month of controlCalendar is
 * requested. stateObserver then hides the overlay, replaces the adapter and asks for the selected
 * day's logs, whose results eventObserver passes to that adapter. Adapter callbacks either trigger
 * further view model loads or are forwarded to listener.
 */
package app.navigation2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge.removeSource
import app.calendar.CalendarAdapter
import app.calendar.CalendarListener
import app.calendar.viewmodel.CalendarLogsEvent
import app.calendar.viewmodel.CalendarViewModel
import app.calendar.viewmodel.SearchCalendarLogs
import exercise.CalendarLogs
import app.ui.binding.ItemRowDoubleBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.Exercise
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import androidx.viewbinding.ViewBindings

class CalendarTabFragment : Fragment(), CalendarListener {

    /**
     * Set by the host; while it is null, the taps and date events below are dropped.
     */
    var listener: CalendarTabCallbacks? = null
    /**
     * Null until the first workoutsByDate emission builds it, so search results arriving earlier
     * are ignored.
     */
    var calendarAdapter: CalendarAdapter? = null

    lateinit var binding: ItemRowDoubleBinding

    val viewModel: CalendarViewModel by viewModel()

    /*
    Calendar instance that is momently used to set dates in inner events
    */
    val controlCalendar by lazy {
        // Created on first use, which reads settings through the view model; its time zone comes
        // from the settings repository rather than the device default.
        Calendar.getInstance().apply {
            timeZone =
                viewModel
                    .settingsRepository
                    .getTimeZoneData()
                    .getTimeZoneByIana()
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.fragment_tab_calendar, null, false)
        // missingId tracks the next view to look up, so the exception names the first required
        // child that was not found.
        var missingId = R.id.frame_loading
        val frameLoading = ViewBindings.findChildViewById<View>(view, R.id.frame_loading) as FrameLayout?
        if (frameLoading != null) {
            missingId = R.id.progressBar_loading
            val progressBar = ViewBindings.findChildViewById<View>(view, R.id.progressBar_loading) as ProgressBar?
            if (progressBar != null) {
                missingId = R.id.recycler_workouts
                val recyclerWorkouts = ViewBindings.findChildViewById<View>(view, R.id.recycler_workouts) as RecyclerView?
                if (recyclerWorkouts != null) {
                    // 11 selects this layout's variant of the shared binding class
                    binding = ItemRowDoubleBinding(view as FrameLayout, frameLoading, progressBar, recyclerWorkouts, 11)
                    return binding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        (binding.firstView as FrameLayout).visibility = View.VISIBLE
        // Runs on every resume, so returning to the tab reloads the month and shows the overlay
        // until stateObserver hides it.
        viewModel.loadWorkoutsCalendar(controlCalendar)
    }

    override fun onDestroyView() {
        // The same observer instances that addObservers registered are removed, which is why they
        // are kept in fields.
        viewModel.searchResult.removeObserver(eventObserver)
        viewModel.workoutsByDate.removeObserver(stateObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        removeSource(view)
        // A new view starts without an adapter until the first workoutsByDate emission builds one.
        calendarAdapter = null
        addObservers()
    }

    private fun addObservers() {
        viewModel.searchResult.observe(viewLifecycleOwner, eventObserver)
        viewModel.workoutsByDate.observe(viewLifecycleOwner, stateObserver)
    }

    override fun onMonthChanged(timeInMillis: Long) {
        viewModel.loadWorkoutsCalendar(Calendar.getInstance().apply {
            this.timeInMillis = timeInMillis
        })
    }

    override fun onDayClicked(day: String) {
        viewModel.searchCalendarLogsInDay(day)
    }

    override fun onExerciseClicked(exercise: Exercise) {
        listener?.onExerciseClicked(exercise)
    }

    override fun onDateSelected(date: String) {
        listener?.onQueryChanged(date)
    }

    override fun onLogActivityClicked() {
        with(Calendar.getInstance()) {
            // Takes the day from controlCalendar and the current hour and minute, keeping
            // controlCalendar's seconds and milliseconds; for example, with both calendars in one
            // zone, a selected day at 00:00:00 and a clock at 14:35 give that day at 14:35:00.
            timeInMillis = controlCalendar.timeInMillis
            set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE))
            listener?.onDateChanged(timeInMillis)
        }
    }

    override fun onWorkoutClicked(calendarLogs: CalendarLogs) {
        listener?.onItemClicked(calendarLogs)
    }

    /**
     * Each emission hides the overlay and, except for Error, swaps in a new adapter; on Error, or
     * on HasDataLogs with null dataLogs, the previous adapter, possibly null, is reattached.
     */
    private val stateObserver = Observer<CalendarLogsEvent> {
        (binding.firstView as FrameLayout).visibility = View.GONE
        when (it) {
            is CalendarLogsEvent.NoDataLogs -> {
                calendarAdapter = newCalendarAdapter(null)
            }

            is CalendarLogsEvent.Error -> {
            }

            is CalendarLogsEvent.HasDataLogs -> {
                it.dataLogs?.let { dataLogs ->
                    calendarAdapter = newCalendarAdapter(dataLogs.toMutableList())
                }
            }
        }
        with(binding.secondView as RecyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = calendarAdapter
        }
        // The selected day's entries, which the new list shows (as the day's tap asks for them).
        viewModel.searchCalendarLogsInDay(java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(controlCalendar.time))
    }

    /**
     * Receives the results of searchCalendarLogsInDay: NoDataLogs clears the day's entries by
     * passing null, and Error leaves the adapter as it is.
     */
    private val eventObserver = Observer<SearchCalendarLogs> {
        when (it) {
            is SearchCalendarLogs.Error -> {}
            is SearchCalendarLogs.NoDataLogs -> calendarAdapter?.onQueryChanged(null)
            is SearchCalendarLogs.HasDataLogs ->
                calendarAdapter?.onQueryChanged(it.dataLogs)
        }
    }

    /** The month view for [dates] with entries, weeks starting as the centre's settings say. */
    private fun newCalendarAdapter(dates: List<String>?): CalendarAdapter {
        // dates may be null, which gives an empty list of marked dates; the adapter gets its own
        // ArrayList copy.
        val settings = viewModel.settingsRepository
        return CalendarAdapter(
            controlCalendar,
            ArrayList(dates.orEmpty()),
            settings.getRegionalConfiguration().firstWeekDay != 7, // 7 starts on Monday, as the timetable and diet read it
            true,
            this,
            settings.getTimeZoneData()
        )
    }
}
