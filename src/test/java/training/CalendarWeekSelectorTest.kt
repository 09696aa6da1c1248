/*
 * Builds a CalendarWeekSelector by hand in a bare AppCompatActivity and gives it month names and
 * day letters. It checks that a chosen date fills the week strip and the "month | year" title. It
 * also checks that the right arrow moves the selection by seven days and reports it to the
 * MessageListener, and that tapping a day cell selects that day.
 */
package training

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.proyecto.zapopanalcubo.R
import com.zalnerix.calendaritem.CalendarWeekSelector
import app.listeners.MessageListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The week strip above the calendar's and diet's days: a chosen date, and the arrows that move a week. */
@RunWith(RobolectricTestRunner::class)
class CalendarWeekSelectorTest {

    @Test
    fun theWeekShowsTheChosenDayAndTheArrowMovesItAWeek() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val selector = CalendarWeekSelector(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(selector)
        val months = arrayListOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")
        selector.setArrayMonthsName(months)
        selector.setArrayLetterDays(arrayListOf("M", "T", "W", "T", "F", "S", "S"))
        val chosen = mutableListOf<String>()
        selector.setCalendarWeekSelectorListener(object : MessageListener {
            override fun onMessage(message: String) { chosen += message }
        })

        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // The chosen day is a Wednesday and the week starts on Monday, so the first cell shows the
        // Monday, the 9th, zero-padded as "09".
        selector.setSelectedDate(format.parse("2026-03-11")!!, Calendar.MONDAY)
        assertEquals("2026-03-11", selector.getDaySelectedString())
        assertEquals("Mar | 2026", selector.calendarWeekSelectorBinding.tvSelectedDateText.text.toString())
        assertEquals("09", selector.calendarWeekSelectorBinding.itemDay1.itemDaySelectorBinding.txtNumberDay.text.toString())

        selector.findViewById<android.view.View>(R.id.iv_right_arrow).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The selection moves seven days on. The listener holds only this date, so setSelectedDate
        // itself did not notify it.
        assertEquals("2026-03-18", selector.getDaySelectedString())
        assertEquals(listOf("2026-03-18"), chosen)

        selector.calendarWeekSelectorBinding.itemDay7.performClick()
        // The seventh cell of the moved week is its Sunday, the 22nd.
        assertEquals("2026-03-22", selector.getDaySelectedString())
    }
}
