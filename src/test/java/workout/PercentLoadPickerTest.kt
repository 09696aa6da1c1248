/*
 * Checks the percent load picker dialog, hosted in a bare FragmentActivity: which rows it lists,
 * which one starts marked, and what saving or cancelling reports. Each test calls show, which sets
 * the initial percent and listener before showing the dialog and idles the main looper so its view
 * exists; rows then reads the list from that view and the row helpers read laid-out children by
 * position.
 */
package workout

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.zapopanalcubo.R
import exercise.PercentLoadPickerDialog
import exercise.PercentSelectedListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The load picker of a series: percentages of the member's maximum in steps of 5, one chosen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PercentLoadPickerTest {

    /**
     * A plain FragmentActivity, set up as far as resumed, only supplies the fragment manager that
     * the dialog is shown in.
     */
    private val host: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Runs pending main-looper work, so fragment transactions and clicks take effect before the
     * next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Both fields are set before show, so the dialog already has them when its view is built.
     */
    private fun show(initial: Int, onSaved: (Int) -> Unit): PercentLoadPickerDialog {
        val dialog = PercentLoadPickerDialog().apply {
            initialPercent = initial
            listener = PercentSelectedListener { onSaved(it) }
        }
        dialog.show(host.supportFragmentManager, "PERCENT")
        // Without idling, the show transaction is still pending and requireView in rows would
        // fail.
        idle()
        return dialog
    }

    private fun rows(dialog: PercentLoadPickerDialog): RecyclerView =
        dialog.requireView().findViewById(R.id.list_percent_load)

    /**
     * Reads the laid-out child at that position, not the adapter item.
     */
    private fun RecyclerView.row(index: Int) = getChildAt(index)

    private fun RecyclerView.label(index: Int) =
        row(index).findViewById<TextView>(R.id.simple_textview_item).text.toString()

    @Test
    fun listsTwentyStepsOfFivePercentAndMarksTheInitialOne() {
        // Row i shows (i + 1) × 5 percent, so 20 rows run from 5 to 100.
        val list = rows(show(50) {})
        assertEquals(20, list.adapter!!.itemCount)
        val expected = host.getString(R.string.txt_percentage_label_android, "5")
        assertEquals(expected, list.label(0))
        assertEquals(host.getString(R.string.txt_percentage_label_android, "100"), list.label(19))
        // Only the row of the initial percentage (50 % is the tenth row) has the rounded background.
        assertNotNull(list.row(9).background)
        // Every row but one has a ColorDrawable background, so exactly one row is marked.
        assertEquals(1, (0 until 20).count { list.row(it).background !is android.graphics.drawable.ColorDrawable })
    }

    @Test
    fun savingReportsTheRowTheMemberPicked() {
        val saved = ArrayList<Int>()
        val dialog = show(50) { saved += it }
        val list = rows(dialog)
        // Row 14 is (14 + 1) × 5 = 75 percent, the value the listener must report after saving.
        list.row(14).performClick()
        idle()
        dialog.requireView().findViewById<Button>(R.id.btn_save).performClick()
        idle()
        assertEquals(listOf(75), saved)
    }

    @Test
    fun cancellingClosesWithoutReporting() {
        val saved = ArrayList<Int>()
        val dialog = show(20) { saved += it }
        dialog.requireView().findViewById<Button>(R.id.btn_cancel).performClick()
        idle()
        assertEquals(emptyList<Int>(), saved)
        // After cancel and an idle, the dialog's tag no longer finds a fragment, so it has been
        // dismissed and removed.
        assertNull(host.supportFragmentManager.findFragmentByTag("PERCENT"))
    }
}
