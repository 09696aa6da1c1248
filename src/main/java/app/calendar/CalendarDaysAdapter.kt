/*
 * CalendarDaysAdapter feeds a grid of 42 day cells for one month. The constructor moves its own
 * Calendar back from the 1st of the month to the start of that week. getView offsets a copy of
 * that start by the cell's position and formats it as yyyy-MM-dd. It then compares the result with
 * selectedDate and datesWithInformation to pick the cell's state. Days outside the month are
 * hidden but keep their grid slot, and a tap sends the formatted date to the listener.
 */
package app.calendar

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.zalnerix.common.entities.api.TimeZoneData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import calendarday.DayCellView
import calendarday.DayEventState

class CalendarDaysAdapter(
        calendarTimeInMillis: Long,
        private val selectedDate: String,
        sundayFirst: Boolean,
        private val datesWithInformation: ArrayList<String>,
        listener: CalendarListener,
        timeZoneData: TimeZoneData
) : BaseAdapter() {

    val listener: DayClickListener = listener
    private val calendar = Calendar.getInstance()
    /**
     * Taken before the walk-back, since the grid start may fall in the previous month.
     */
    private var selectedMonth = -1

    init {
        calendar.timeInMillis = calendarTimeInMillis
        selectedMonth = calendar[Calendar.MONTH]

        // For example, if the 1st is a Wednesday and sundayFirst is true, the loop steps back
        // three days to the Sunday before.
        calendar[Calendar.DAY_OF_MONTH] = 1

        if (sundayFirst) {
            while (calendar[Calendar.DAY_OF_WEEK] != Calendar.SUNDAY) {
                calendar.add(Calendar.DATE, -1)
            }
        }
        else {
            while (calendar[Calendar.DAY_OF_WEEK] != Calendar.MONDAY) {
                calendar.add(Calendar.DATE, -1)
            }
        }
    }

    /**
     * Six weeks of seven days cover any month: 31 days starting on the last weekday span six rows.
     */
    override fun getCount(): Int = 42

    override fun getItem(position: Int): Any = position

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Each cell works on its own copy of the grid start, so getView may run any number of
        // times and in any order for a position and still yield the same date.
        val calendar = this.calendar.clone() as Calendar
        calendar.add(Calendar.DAY_OF_MONTH, position)

        val textView = DayCellView(parent.context)
        val calendarDate = calendar.time
        val timeZone = TimeZone.getDefault()
        val locale = Locale.getDefault()
        val df = SimpleDateFormat("yyyy-MM-dd", locale)
        df.timeZone = timeZone

        val itemDate = df.format(calendarDate)

        when {
            // The selected date wins over training-day marking; both comparisons are exact,
            // case-sensitive string matches.
            selectedDate.equals(itemDate, false) -> textView.setEventState(DayEventState.SELECTED_DAY)
            datesWithInformation.any { it.equals(itemDate, false) } -> textView.setEventState(DayEventState.TRAINING_DAY)
            else -> textView.setEventState(DayEventState.FREE_DAY)
        }

        val day = calendar[Calendar.DAY_OF_MONTH].toString()
        val dateInMillis = calendar.timeInMillis

        textView.dayText.text = day
        textView.dateInMillis = dateInMillis

        // INVISIBLE, not GONE, keeps the cell's space so the columns stay aligned with the weekday
        // labels.
        if (calendar[Calendar.MONTH] != selectedMonth) {
            textView.visibility = View.INVISIBLE
            textView.isEnabled = false
        }

        textView.setOnClickListener { listener.onDayClicked(itemDate) }

        return textView
    }



}
