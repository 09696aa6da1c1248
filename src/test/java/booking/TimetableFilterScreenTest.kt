/*
 * Drives the filter screen under Robolectric with tomorrow's groups and activities, packed into
 * the intent extras it reads. setUp signs in, loads tomorrow's schedules through the
 * CalendarRepository held by Koin, keeps only the booking types with a class that day, and derives
 * one filter entry per distinct activity. Each test opens the screen with a preset selection,
 * clicks views found by their label text, and reads the FilterTypeSelected that the finishing
 * activity put in its result intent. open needs the lists that setUp fills, so setUp must run
 * first.
 */
package booking

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.booking.CalendarRepository
import app.common.result.Resource
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.ActivityFilterType
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.CalendarBookingType
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.FilterTypeSelected
import com.zalnerix.timetablebooking.ui.activities.FilterCalendarTypesActivity
import extensions.getItem
import kotlinx.coroutines.runBlocking
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate

/** The timetable's filter screen: the day's groups and activities, ticked and sent back as the timetable opens it. */
@RunWith(RobolectricTestRunner::class)
class TimetableFilterScreenTest {

    /**
     * Only the booking types with at least one class tomorrow. setUp fills this field before each
     * test.
     */
    private lateinit var groups: List<CalendarBookingType>
    private lateinit var activities: List<ActivityFilterType>

    @Before
    fun setUp() {
        launcher.deviceOnline()
        signInThroughApp()
        val calendar = GlobalContext.get().get<CalendarRepository>()
        val tomorrow = LocalDate.now().plusDays(1).toString()
        // The cast throws unless the repository returned Resource.Success, and single throws
        // unless exactly one calendar day matches tomorrow, so a failed load fails setUp before
        // any test runs.
        val day: List<Schedule> = runBlocking {
            (calendar.getCalendarApp(tomorrow) as Resource.Success).data!!.calendar.single { it.dateProgram == tomorrow }.schedules
        }
        groups = runBlocking { (calendar.getCalendarBookingTypes() as Resource.Success).data }
            .filter { type -> day.any { it.activity.idGroupActivity == type.id } }
        // distinct keeps the first of entries that ActivityFilterType's equals finds equal, in
        // schedule order, so activities[0] and activities[1] are the first two distinct ones.
        activities = day.map { ActivityFilterType(it.activity.id, it.activity.idGroupActivity, it.activity.name) }.distinct()
    }

    private fun open(selected: FilterTypeSelected): FilterCalendarTypesActivity {
        // The screen reads its lists and its preset selection from these keys. The lists are
        // copied into ArrayLists because the parcelable list extra takes an ArrayList.
        val intent = Intent().putParcelableArrayListExtra("GROUPS_LIST_KEY", ArrayList(groups))
            .putParcelableArrayListExtra("ACTIVITIES_LIST_KEY", ArrayList(activities))
            .putExtra("IDS_SELECTED_KEY", selected)
        // setup() creates, starts and resumes the activity so its views exist, and idling then
        // runs the work it posted before any test looks.
        val activity = Robolectric.buildActivity(FilterCalendarTypesActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    /**
     * Lists the view and all its descendants depth first, parent before children. For example, a
     * layout holding two TextViews yields [layout, first, second].
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    // The row or button around a label: the first ancestor that takes clicks.
    private fun tap(activity: Activity, text: String) {
        // Takes the first label in that order whose text equals text exactly, and throws
        // NoSuchElementException if none does.
        var v: View = views(activity.window.decorView).first { it is TextView && it.text.toString() == text }
        // The climb stops at a view with a click listener or at the top view, whose parent is not
        // a View, and that view is clicked.
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun result(activity: Activity): FilterTypeSelected {
        val shadow = shadowOf(activity)
        // The screen must have finished with RESULT_OK before its result intent is read, and the
        // !! below fails if the selection extra is missing.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        return shadow.resultIntent.getItem("IDS_SELECTED_KEY", FilterTypeSelected::class.java)!!
    }

    @Test
    fun aTickedActivityIsSentBackWithThoseAlreadyChosen() {
        // The server's data must give tomorrow at least one group and two distinct activities.
        assertTrue(groups.isNotEmpty() && activities.size >= 2)
        val first = activities[0]
        val second = activities[1]
        val screen = open(FilterTypeSelected(activityIdSelected = arrayListOf(first.id)))
        // Every group passed in appears as a label on the screen.
        groups.forEach { group -> assertTrue(views(screen.window.decorView).any { it is TextView && it.text == group.name }) }
        tap(screen, second.name)
        tap(screen, screen.getString(R.string.btn_txt_confirm))
        val chosen = result(screen)
        // Both ids are sorted so the order the screen returns them in does not matter: the preset
        // first plus the tapped second.
        assertEquals(listOf(first.id, second.id).sorted(), chosen.activityIdSelected.sorted())
        assertEquals(emptyList<Int>(), chosen.groupInSelected)
    }

    @Test
    fun clearingTheFilterSendsBackAnEmptySelection() {
        // groups[0] throws if tomorrow has no group.
        val screen = open(FilterTypeSelected(groupInSelected = arrayListOf(groups[0].id)))
        tap(screen, screen.getString(R.string.txt_dell_filter))
        val chosen = result(screen)
        assertTrue(chosen.groupInSelected.isEmpty() && chosen.activityIdSelected.isEmpty())
    }
}
