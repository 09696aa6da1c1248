/*
 * Drives the rest-time Compose UI through the views of a plain AppCompatActivity: the time
 * picker's wheels and presets, the running timer control, and the lap count in the intervals
 * editor, plus the seconds-splitting helpers. texts lists every TextView in the window, click
 * climbs to the nearest ancestor that has a click listener and idles the looper, and wheels picks
 * the nine wheel numbers out of that list. Each test sets its content and idles before it reads
 * anything.
 */
package workout

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.exercise.ui.TimePicker
import app.intervals.IntervalEditor
import app.intervals.IntervalKind
import app.intervals.TimeControl
import app.intervals.TimeControlData
import app.support.TimeFormatter
import app.workout.ui4.TimerType
import com.proyecto.zapopanalcubo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import picker.FullHours
import picker.TimeFormat
import time.MutableTimeValue
import time.TimeValue
import java.util.Calendar

/** The timer screens' rest-time picker: wheels and presets set the time, the running timer shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RestTimePickerTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Depth-first, pre-order walk of the view tree, so TextViews come in on-screen tree order,
     * which wheels and the first/last lookups depend on.
     */
    private fun texts(v: View = activity.window.decorView): List<TextView> =
        (if (v is TextView) listOf(v) else emptyList()) +
            if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    private fun click(view: View) {
        var v = view
        // The text itself usually has no listener, so the walk climbs until it finds one; at the
        // root it clicks whatever view it reached.
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
        // Idling lets the state change recompose before the test reads the views again.
        ShadowLooper.idleMainLooper()
    }

    // The nine numbers of the hour, minute and second wheels (previous, current, next each).
    private fun wheels(): List<TextView> {
        val all = texts()
        // Numbers are taken only after the first "s" label; if none exists, indexOfFirst gives -1
        // and nothing is dropped. Only two-digit texts count, and the first nine are kept.
        return all.drop(all.indexOfFirst { it.text.toString() == "s" } + 1)
            .filter { it.text.matches(Regex("\\d\\d")) }.take(9)
    }

    @Test
    fun wheelsAndPresetsSetTheRestTime() {
        var picked: TimeValue? = null
        activity.setContent { TimePicker(value = FullHours(0, 0, 0), onValueChange = { picked = it }) }
        ShadowLooper.idleMainLooper()
        // Starting at 00:00:00, each wheel shows its previous value wrapping round (23 hours, 59
        // minutes, 59 seconds), the current 00 and the next 01.
        assertEquals(listOf("23", "00", "01", "59", "00", "01", "59", "00", "01"), wheels().map { it.text.toString() })

        // Index 5 is the minute wheel's next value, 01, so the picked time becomes 1 minute, which
        // is 60 seconds.
        click(wheels()[5]) // the minute after 00
        assertEquals(60, picked!!.totalSeconds)
        // Index 6 is the second wheel's previous value, 59, so the time becomes 1 min 59 s, which
        // is 119 seconds.
        click(wheels()[6]) // the second before 00 wraps round to 59
        assertEquals("00:01:59", TimeFormat.format(picked!!))
        // Index 4 is the minute wheel's current value, which stays 01 after the seconds change.
        assertEquals("01", wheels()[4].text.toString())

        // Presets are found by their formatted label; picking the 30-second one sets the whole
        // value to 30 seconds, replacing the 1 min 59 s.
        click(texts().first { it.text.toString() == activity.getString(R.string.txt_time_seconds, "30") })
        assertEquals(30, picked!!.totalSeconds)
        // Index 7 is the current second, now 30.
        assertEquals("30", wheels()[7].text.toString())
    }

    @Test
    fun runningTimerShowsTheTimeLeftAndSkipsTheCountdown() {
        var skipped = 0
        activity.setContent {
            TimeControl(
                enabled = true,
                timerTime = MutableTimeValue(minutes = 1, seconds = 30),
                kind = IntervalKind.DOWNCOUNT,
                type = TimerType.TIMER,
                onValueChange = {},
                onClickSkip = { skipped++ }
            )
        }
        ShadowLooper.idleMainLooper()
        // A timer of 1 min 30 s is shown as hours, minutes and seconds.
        assertTrue(texts().any { it.text.toString() == "00:01:30" })
        // The skip button's label is looked up in upper case, the form it is shown in.
        click(texts().first { it.text.toString() == activity.getString(R.string.txt_skip_timer).uppercase() })
        assertEquals(1, skipped)
    }

    @Test
    fun aLapCountTooLongForANumberLeavesTheIntervalsSaveDisabled() {
        val settings = TimeControlData(executeTime = MutableTimeValue(seconds = 30), restTime = MutableTimeValue(minutes = 1, seconds = 30))
        activity.setContent { IntervalEditor(settings = settings, type = TimerType.TIMER, onClickSkip = {}, onSaveData = {}) }
        ShadowLooper.idleMainLooper()
        click(texts().first { it.text.toString() == activity.getString(R.string.txt_title_intervals_section) })
        // A lambda, so the button is looked up again after each recomposition; the parent is read
        // because the text itself does not carry the enabled flag.
        val save = { texts().first { it.text.toString() == activity.getString(R.string.btn_txt_save) }.parent as View }
        (texts().last { it is EditText } as EditText).setText("3")
        ShadowLooper.idleMainLooper()
        assertTrue(save().isEnabled)
        // more laps than an Int holds cannot be saved (its click would not parse them)
        (texts().last { it is EditText } as EditText).setText("99999999999")
        ShadowLooper.idleMainLooper()
        assertFalse(save().isEnabled)
    }

    @Test
    fun intervalSecondsSplitIntoHoursMinutesAndSeconds() {
        // 3725 seconds is 1 h 2 min 5 s, and each field is read on its own through the Calendar
        // constants.
        assertEquals(1, TimeFormatter.fieldFromSeconds(3725, Calendar.HOUR))
        assertEquals(2, TimeFormatter.fieldFromSeconds(3725, Calendar.MINUTE))
        assertEquals(5, TimeFormatter.fieldFromSeconds(3725, Calendar.SECOND))
        // With no hours, the duration is shown as minutes and seconds only: 125 s gives 02:05,
        // while 3725 s gives 1:02:05.
        assertEquals("02:05", TimeFormatter.formatDuration(125))
        assertEquals("1:02:05", TimeFormatter.formatDuration(3725))
    }
}
