/*
 * CalendarHeaderViewHolder binds the calendar header: a week selector, a weekday label row, the
 * day grid and a date caption. The Calendar it receives is the adapter's own object. The selector
 * callbacks change it in place, show the loading bar and report the new millis through
 * onMonthChanged. bindWeek later hides the bar and rebuilds the grid and caption from that same
 * Calendar. A rebind after the listener reloads therefore shows the new month.
 */
package app.calendar

import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import androidx.recyclerview.widget.RecyclerView
import binding.ItemviewCalendarBinding
import binding.ViewValueUnitDayOfWeekBinding
import binding.ViewValueUnitDayOfWeekImperialBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.calendaritem.WeekSelector
import com.zalnerix.common.entities.api.TimeZoneData
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class CalendarHeaderViewHolder(
    val binding: ItemviewCalendarBinding,
    private val calendar: Calendar,
    private val sundayFirst: Boolean,
    private val datesWithInformation: ArrayList<String>,
    private val listener: CalendarListener,
    private val timeZoneData: TimeZoneData
) :RecyclerView.ViewHolder(binding.root) {

    private val dateFormatSymbols : DateFormatSymbols = DateFormatSymbols.getInstance()

    init {
        binding.weekSelectorMyActivity.setWeekSelectorListener(object : WeekSelector.WeekChangeListener {
            override fun onNextMonth() {
                binding.weekSelectorMyActivity.loadingBar?.visibility = View.VISIBLE
                // Calendar.add keeps the day within the new month, so day 31 moving into a 30-day
                // month becomes day 30.
                calendar.add(Calendar.MONTH, 1)
                listener.onMonthChanged(calendar.timeInMillis)
            }

            override fun onPreviousMonth() {
                binding.weekSelectorMyActivity.loadingBar?.visibility = View.VISIBLE
                calendar.add(Calendar.MONTH, -1)
                listener.onMonthChanged(calendar.timeInMillis)
            }

            // The picked date is written into the shared Calendar before it is reported, so the
            // next bindWeek shows that date.
            override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
                binding.weekSelectorMyActivity.loadingBar?.visibility = View.VISIBLE
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                listener.onMonthChanged(calendar.timeInMillis)
            }
        })
    }

    fun bindWeek() {
        binding.weekSelectorMyActivity.loadingBar?.visibility = View.INVISIBLE
        // The Sunday-first label layout is chosen with the same flag that CalendarDaysAdapter uses
        // to start its weeks, keeping labels and columns aligned.
        val righLabels = if(sundayFirst) {
            val view = LayoutInflater.from(binding.root.context)
                    .inflate(R.layout.item_unit_day_of_week_imperial, null, false)
            val binding = ViewValueUnitDayOfWeekImperialBinding.bind(view)
            binding.root
        } else {
            val view = LayoutInflater.from(binding.root.context)
                    .inflate(R.layout.item_unit_day_of_week, null, false)
            val binding = ViewValueUnitDayOfWeekBinding.bind(view)
            binding.root
        }
        // The weekday label view from any earlier bind is replaced, so the frame holds one child.
        binding.frameLettersDay.removeAllViews()
        binding.frameLettersDay.addView(righLabels)
        binding.weekSelectorMyActivity.setSelectedDate(calendar.timeInMillis)

        val currentDate = calendar.time
        val timeZone = TimeZone.getDefault()
        val currentFormatedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        currentFormatedDate.timeZone = timeZone
        val currentDateFormatted = currentFormatedDate.format(currentDate)
        // The Calendar's own date is passed as the selected date, so that day is highlighted in
        // the grid.
        val dayAdapter = CalendarDaysAdapter(calendar.timeInMillis, currentDateFormatted, sundayFirst, datesWithInformation, listener, timeZoneData)

        binding.calendarMyActivity.adapter = dayAdapter

        val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]
        // Pads the day to two digits, so 7 becomes "07".
        val day = if (dayOfMonth < 10) "0${dayOfMonth}" else "$dayOfMonth"
        // Calendar.MONTH is zero-based, matching the index of the months array; the name is
        // capitalized in the default locale.
        val month = dateFormatSymbols.months[calendar.get(Calendar.MONTH)].capitalize(Locale.getDefault())
        // Produces text such as "07 <month name> | <year>".
        binding.tvDateText.text = "%s %s | %d".format(day, month, calendar[Calendar.YEAR])
    }

}
